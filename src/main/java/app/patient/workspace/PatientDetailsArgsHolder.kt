/*
 * Carries the patient details arguments into the fragment's dependency component.
 */
package app.patient.workspace

class PatientDetailsArgsHolder(@JvmField val patientDetailsArguments: PatientDetailsArguments)
