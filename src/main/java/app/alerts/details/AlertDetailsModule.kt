package app.alerts.details

/**
 * Holds no state; it selects the bindings of its component.
 */
class AlertDetailsModule
