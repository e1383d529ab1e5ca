/*
 * Holds a JID with its attributes and looks up an attribute value by label.
 */
package app.conversation.detail

import java.io.Serializable

data class PatientDetails(
  val jid: String,
  val attributes: List<Attribute>
) : Serializable {
  /**
   * Labels are compared without regard to case, so "Name" matches "name". The first match wins.
   * Returns null when nothing matches or the list is empty.
   */
  fun getAttribute(label: String): String? {
    for (attribute in attributes) {
      if (label.equals(attribute.label, ignoreCase = true)) {
        return attribute.value
      }
    }
    return null
  }
}
