package app.location

/**
 * Holds no state; it selects the bindings of its component.
 */
class LocationModule
