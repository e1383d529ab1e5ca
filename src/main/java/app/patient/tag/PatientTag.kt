/*
 * A value holding from, jid and name strings, compared by all three.
 */
package app.patient.tag

data class PatientTag(val from: String, val jid: String, val name: String)
