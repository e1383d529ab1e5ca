package app.calls

/**
 * Holds no state; it selects the bindings of its component.
 */
class CallModule
