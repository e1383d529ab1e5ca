/*
 * Snackbar display variant that carries a conversation end reason.
 */
package app.connectivity

data class ConversationStateDisplay(val state: ConversationEndReason) : SnackbarDisplay()
