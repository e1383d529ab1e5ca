/*
 * Pairs a conversation with its multi-user chat room and an optional id.
 */
package app.alert.cap

import app.alerts.Conversation
import org.jivesoftware.smackx.muc.MultiUserChat

class ConversationRoom(val conversation: Conversation, val multiUserChat: MultiUserChat, val id: String?)
