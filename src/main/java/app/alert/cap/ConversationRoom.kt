package app.alert.cap

import app.alerts.Conversation
import y1.c.b.k.d

/**
 * Pairs a conversation with its multi-user chat and an optional id.
 */
class ConversationRoom(val conversation: Conversation, val multiUserChat: d, val id: String?)
