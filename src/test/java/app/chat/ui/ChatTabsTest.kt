package app.chat.ui

import app.alerts.Conversation
import app.connection.Screens
import app.connection.SignedInSession
import com.j256.ormlite.dao.Dao
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.ui.chat.ChatActivity
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** A chat opened on its chat tab (no alert) gets that tab beside the info tab, and shows it. */
@RunWith(RobolectricTestRunner::class)
class ChatTabsTest {
    @get:Rule
    val screens = Screens()

    @Test
    fun chatOpensOnItsChatTab() {
        SignedInSession.start()
        val app = CoreApplication.instance
        app.appComponent.databaseHelperProvider.get().getDao<Dao<Conversation, String>, Conversation>(Conversation::class.java)
            .createOrUpdate(Conversation("room@conference.example.org", "Room", Conversation.ConversationType.MUC))

        val activity = screens.open(ChatActivity::class.java,
            ChatActivity.createIntent(app, "room@conference.example.org")).setup().get()

        val end = System.currentTimeMillis() + 10_000
        while (activity.pagerAdapter.count < 2) {
            assertTrue("the chat tab is added", System.currentTimeMillis() < end)
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        ShadowLooper.idleMainLooper()
        assertTrue(activity.viewPager!!.currentItem == 1)
    }
}
