package app.units.coverage

/**
 * Holds no state; it selects the bindings of its component.
 */
class CoverageModule
