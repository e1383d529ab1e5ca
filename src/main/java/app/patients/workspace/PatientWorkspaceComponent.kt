package app.patients.workspace

/**
 * Child component of the connection graph (PatientWorkspace), handed out by XmppComponent.
 */
interface PatientWorkspaceComponent
