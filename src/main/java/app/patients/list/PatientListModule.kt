package app.patients.list

/**
 * Holds no state; it selects the bindings of its component.
 */
class PatientListModule
