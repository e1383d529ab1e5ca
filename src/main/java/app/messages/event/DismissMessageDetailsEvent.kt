/*
 * Event for dismissing message details, carrying a string id.
 */
package app.messages.event

data class DismissMessageDetailsEvent(val id: String = "")
