/*
 * Patient context data, with every descriptive field nullable and an enabled flag.
 */
package app.ui.context.model

data class PatientContextModel(
  val name: String?,
  val roomNumber: String?,
  val mrn: String?,
  val gender: String?,
  val dob: String?,
  val location: String?,
  val pillowNumber: String?,
  val enabled: Boolean
) : ContextModel()
