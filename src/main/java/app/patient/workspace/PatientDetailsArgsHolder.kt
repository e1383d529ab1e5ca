package app.patient.workspace

/**
 * Wraps the patient arguments so they can be handed to the component.
 */
class PatientDetailsArgsHolder(val patientDetailsArguments: PatientDetailsArguments)
