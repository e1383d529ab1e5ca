package app.units

/**
 * Holds no state; it selects the bindings of its component.
 */
class UnitsModule
