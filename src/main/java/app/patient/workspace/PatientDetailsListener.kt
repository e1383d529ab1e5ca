/*
 * Declares an empty listener contract for patient details, with no methods.
 */
package app.patient.workspace

interface PatientDetailsListener {
}
