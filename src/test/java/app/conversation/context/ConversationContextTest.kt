package app.conversation.context

import android.widget.TextView
import app.alerts.Conversation
import app.connection.SignedInSession
import com.j256.ormlite.dao.Dao
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.ui.chat.ChatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** A group chat shows its context panel, which names the group's subject (its name). */
@RunWith(RobolectricTestRunner::class)
class ConversationContextTest {

    @Test
    fun groupChatShowsItsSubjectInTheContextPanel() {
        SignedInSession.start()
        val app = CoreApplication.instance
        app.appComponent.databaseHelperProvider.get().getDao<Dao<Conversation, String>, Conversation>(Conversation::class.java)
            .createOrUpdate(Conversation("room@conference.example.org", "Bed 12 handover", Conversation.ConversationType.MUC))

        val controller = Robolectric.buildActivity(ChatActivity::class.java,
            ChatActivity.createIntent(app, "room@conference.example.org")).setup()
        val activity = controller.get()

        val end = System.currentTimeMillis() + 10_000
        while (activity.conversationContextFragment?.view?.findViewById<TextView>(R.id.context_title)?.text.isNullOrEmpty()) {
            assertTrue("the context panel shows the subject", System.currentTimeMillis() < end)
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertEquals("Bed 12 handover", activity.conversationContextFragment!!.requireView().findViewById<TextView>(R.id.context_title).text.toString())
        controller.destroy()
    }
}
