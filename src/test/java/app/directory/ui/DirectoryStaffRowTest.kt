package app.directory.ui

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import android.widget.EditText
import app.connection.ConnectionState2
import app.connection.SignedInSession
import app.search.extension.RosterSearchResults
import app.search.extension.SearchQuery
import com.syvario.uc.service.search.RosterSearchItem
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.Callable
import org.jivesoftware.smack.packet.Packet
import xmpp.reconnect.t0
import y1.c.a.u
import app.directory2.UserActionArguments
import app.conversation.InviteToChatMessage
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.directory.DirectoryDataTypes
import com.syvario.uc.directory.UserActionContext
import com.syvario.uc.directory.UserActions
import com.syvario.uc.ui.DirectoryModel
import com.syvario.uc.ui.voice.callInProgress.CallInProgressActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/**
 * The directory list's staff rows, through the list's graph: a staff member found by a search shows as a row with
 * their name, and the row's taps and action bar run its DirectoryPresenter (a call placed from the row's call
 * button, a chat started from its avatar).
 */
@RunWith(RobolectricTestRunner::class)
class DirectoryStaffRowTest {

    private val app = CoreApplication.instance
    private var controller: ActivityController<FragmentActivity>? = null

    @After
    fun close() {
        controller?.pause()?.stop()?.destroy()
    }

    private fun idleUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue(what, System.currentTimeMillis() < end)
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    /** The row of Bob (with a call action) on the directory list opened for [action]. */
    private fun bobsRow(action: UserActions): RecyclerView.ViewHolder {
        SignedInSession.start()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).also { controller = it }.setup().get()
        val args = UserActionArguments(action, UserActionContext.STAFF, null)
        val fragment = DirectoryFragment.newInstance(args, DirectoryDataTypes.STAFF_DATA, "", null)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        ShadowLooper.idleMainLooper()
        val actions = DirectoryActionFactory(app.appComponent.networkMonitor.get())
        val adapter = fragment.adapter!!
        adapter.setItems(listOf(DirectoryModel.StaffViewModel("bob@example.org", "Bob Jones", displayName = "Bob Jones",
            subhead1 = "Cardiology", directoryActions = listOf(actions.createCallAction()))))
        val row = adapter.onCreateViewHolder(FrameLayout(activity), adapter.getItemViewType(0))
        adapter.onBindViewHolder(row, 0)
        assertEquals("Bob Jones", row.itemView.findViewById<android.widget.TextView>(R.id.contact_name).text.toString())
        return row
    }

    @Test
    fun aRowsCallButtonPlacesTheCall() {
        val row = bobsRow(UserActions.ACTION_START_CALL)
        val call = row.itemView.findViewById<View>(R.id.call_action)
        assertEquals(View.GONE, call.visibility)
        // A tap on the row opens its actions.
        row.itemView.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, call.visibility)
        call.performClick()

        idleUntil("call screen opened") { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(CallInProgressActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        assertEquals("bob@example.org", app.appComponent.voiceCurrentCallListProvider.get().callSequence().single().callerEntityId)
    }

    @Test
    fun searchingTheDirectoryShowsTheFoundStaffAndATapOnOnesAvatarStartsTheChat() {
        SignedInSession.open()
        app.appComponent.settingsStore().putSetting("token", "session-token")
        app.appComponent.localContactServiceProvider.get().myJid = b.f.a.e.e("ann@example.org")
        // The server's side of the search: the directory search for "bob" finds Bob.
        SignedInSession.connect(object : t0(u("example.org")) {
            override fun <P : Packet, R> F(request: Callable<P>, replyType: Class<R>): Single<R> {
                assertEquals("bob", (request.call() as SearchQuery).term)
                val bob = RosterSearchItem().apply {
                    id = "bob@example.org"
                    fullName = "Bob Jones"
                    type = RosterSearchItem.RosterItemType.USER
                }
                return Single.just(replyType.cast(RosterSearchResults(true, false, listOf(bob))))
            }
        }, ConnectionState2.CONNECTED)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).also { controller = it }.setup().get()
        val args = UserActionArguments(UserActions.ACTION_START_ONE_ON_ONE_CHAT, UserActionContext.STAFF, null)
        val fragment = DirectoryFragment.newInstance(args, DirectoryDataTypes.STAFF_DATA, "", null)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        ShadowLooper.idleMainLooper()
        val received = ArrayList<Message>()
        app.appComponent.xmppServiceConnectionProvider.get().serviceMessenger = Messenger(object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                received.add(Message.obtain(msg))
            }
        })

        fragment.requireView().findViewById<EditText>(R.id.directory_search_text).setText("bob")
        val adapter = fragment.adapter!!
        idleUntil("Bob found") { adapter.items.any { it is DirectoryModel.StaffViewModel } }
        val position = adapter.items.indexOfFirst { it is DirectoryModel.StaffViewModel }
        val row = adapter.onCreateViewHolder(FrameLayout(activity), adapter.getItemViewType(position))
        adapter.onBindViewHolder(row, position)
        assertEquals("Bob Jones", row.itemView.findViewById<android.widget.TextView>(R.id.contact_name).text.toString())
        row.itemView.findViewById<View>(R.id.circle_avatar_presence_view).performClick()

        // With no conversation yet, the chat is asked of the messaging service.
        idleUntil("chat asked for") { received.isNotEmpty() }
        assertEquals(listOf("bob@example.org"), InviteToChatMessage(received[0]).userJids.toList())
    }
}
