package app.patients.list

/**
 * Child component of the connection graph (PatientList), handed out by XmppComponent.
 */
interface PatientListComponent
