/*
 * A labelled value with a visibility flag, serializable with Java serialization.
 */
package app.conversation.detail

import java.io.Serializable

data class Attribute(
  val label: String,
  val value: String,
  val visibility: Visibility
) : Serializable {
  enum class Visibility {
    VISIBLE,
    HIDDEN
  }
}
