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
        graph.settingsStoreProvider.get().putSetting("myJid", "me@example.org")
        SignedInSession.connect(connection, ConnectionState2.CONNECTED)
        helper.create(ann)
        helper.create(conversation)
    }

    /** The messages the app hands the messaging service from now on, as the service receives them. */
    fun messagesToService(): List<android.os.Message> {
        val sent = ArrayList<android.os.Message>()
        graph.xmppServiceConnectionProvider.get().serviceMessenger = android.os.Messenger(object : android.os.Handler(android.os.Looper.getMainLooper()) {
            override fun handleMessage(msg: android.os.Message) { sent.add(android.os.Message.obtain(msg)) }
        })
        return sent
    }

    /** The chat with Ann, opened in [activity] as the chat screen opens it. */
    fun open(activity: androidx.appcompat.app.AppCompatActivity): ConversationFragment = ConversationFragment().also {
        it.arguments = android.os.Bundle().apply { putParcelable("args", ChatFragmentArguments(conversation.idAsString, null, false, java.util.Date(0))) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
    }

    /**
     * The chat screen with Ann as the inbox opens it, signed in as the sign-in leaves the app (the session's token,
     * the microphone permission); its chat tab, once shown.
     */
    fun openScreen(screens: app.connection.Screens): ConversationFragment {
        graph.settingsStore().putSetting("token", "session-token")
        org.robolectric.Shadows.shadowOf(CoreApplication.instance).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        val activity = screens.open(com.syvario.uc.ui.chat.ChatActivity::class.java,
                com.syvario.uc.ui.chat.ChatActivity.createIntent(CoreApplication.instance, conversation.idAsString)).setup().get()
        lateinit var fragment: ConversationFragment
        app.connection.waitFor("the chat tab") {
            activity.supportFragmentManager.fragments.filterIsInstance<ConversationFragment>().firstOrNull()?.also { fragment = it }?.view != null
        }
        return fragment
    }
}
