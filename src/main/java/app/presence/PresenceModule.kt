package app.presence

/**
 * Holds no state; it selects the bindings of its component.
 */
class PresenceModule
