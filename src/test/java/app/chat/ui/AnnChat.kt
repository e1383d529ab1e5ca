package app.chat.ui

import app.alerts.Contact
import app.alerts.Conversation
import app.connection.ConnectionState2
import app.connection.SignedInSession
import com.syvario.uc.core.app.CoreApplication
import xmpp.reconnect.t0
import y1.c.a.u

/**
 * Signed in as me@example.org with the session's graph connected (no server reached), and a
 * one-on-one conversation with Ann Lee in the open database, with no messages yet.
 */
class AnnChat(connection: t0 = t0(u("example.org"))) {
    val graph = CoreApplication.instance.appComponent
    val helper = graph.databaseHelperProvider.get()
    val ann = Contact("ann@example.org", "Ann Lee", "Nurse")
    val conversation = Conversation("ann@example.org", "Ann Lee", Conversation.ConversationType.ONE_ON_ONE)

    init {
        SignedInSession.open()
        graph.accountProvider4.get().putSetting("myJid", "me@example.org")
        SignedInSession.connect(connection, ConnectionState2.CONNECTED)
        helper.create(ann)
        helper.create(conversation)
    }
}
