/*
 * Place context data with non-null text fields and an enabled flag.
 */
package app.ui.context.model

data class PlaceContextModel(
  val uid: String,
  val location: String,
  val unit: String,
  val pillowNumber: String,
  val enabled: Boolean
) : ContextModel()
