package app.patients

/**
 * Holds no state; it selects the bindings of its component.
 */
class PatientWorkspaceModule
