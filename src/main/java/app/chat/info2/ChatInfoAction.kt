package app.chat.info2

/**
 * An action taken from a row of the chat info list (accept, decline, leave, coverage moves,
 * placement templates). Each kind is a data class in this package; the rows hand it to an
 * ActionHandler<ChatInfoAction>.
 */
sealed class ChatInfoAction
