/*
 * Sends one leave-conversation message over the XMPP service connection for any number of
 * conversation ids. An anonymized analytics event is logged only when exactly one id is given.
 */
package app.directory3

import app.chat.muc.LeaveConversationMessage
import app.service.connection.XmppServiceConnection
import app.ui.AnalyticsEvent
import app.ui.AnalyticsEventType
import app.ui.Analytics

class LeaveChatAction(val xmppServiceConnection: XmppServiceConnection,
                      val analytics: Analytics) {

  fun leaveChats(vararg conversationIds: String) {
    if (conversationIds.size == 1) {
      analytics.logEvent(AnalyticsEvent("LeaveChat",
          AnalyticsEventType.BUTTON_PRESS, false, analytics.anonymize(conversationIds[0])))
    }
    // All ids go into a single message by spreading the vararg back into the constructor.
    xmppServiceConnection.sendMessage(LeaveConversationMessage(*conversationIds).message)
  }
}
