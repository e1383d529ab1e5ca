/*
 * Immutable model for the chat activity screen, holding only its title.
 */
package app.chat.ui

data class ChatActivityModel(val title: String)
