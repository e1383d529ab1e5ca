package app.ui

/**
 * Holds no state; it selects the bindings of its component.
 */
class MainModule
