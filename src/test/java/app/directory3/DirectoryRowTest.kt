/*
 * Builds the directory list adapter from a signed-in session, binds a group entry whose action is
 * Leave, taps the row and checks what reached the service messenger. The app's service messenger
 * is replaced with one backed by a main-looper handler. Messages the tap sends are therefore
 * queued on the main looper and recorded only after the looper is idled, so every assertion on
 * received must come after the idle call.
 */
package app.directory3

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.chat.info.DirectoryItemViewModel
import app.chat.info.DirectorySeparatorViewModel
import app.chat.info.FragmentModule
import app.connection.Screens
import app.connection.SignedInSession
import app.roster.search.EntryType
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The directory dialog's list shows an entry as a directory row, and a tap on the row hands the entry's action
 * to the directory's action handler: here leaving a group conversation, which sends the leave message and
 * closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
class DirectoryRowTest {
    @get:Rule
    val screens = Screens()

    @Test
    fun tappingAnEntryHandsItsActionToTheDirectoryHandler() {
        val session = SignedInSession.start()
        val activity = screens.open(FragmentActivity::class.java).setup().get()
        val host = Fragment()
        // commitNow adds the host at once, so it is already attached to the activity when
        // FragmentModule wraps it below.
        activity.supportFragmentManager.beginTransaction().add(host, "host").commitNow()
        val received = ArrayList<Message>()
        // Anything sent to the service lands in received instead, through a handler on the main
        // looper.
        CoreApplication.instance.appComponent.xmppServiceConnectionProvider.get().serviceMessenger =
            Messenger(object : Handler(Looper.getMainLooper()) {
                override fun handleMessage(msg: Message) {
                    // Message.obtain(msg) keeps a copy, because the looper recycles the delivered
                    // message once handleMessage returns.
                    received.add(Message.obtain(msg))
                }
            })
        // The view holder is built for the directory root arguments; only its list adapter is used
        // here.
        val adapter = session.createViewHolder(FragmentModule(host), DirectoryArgumentsWrapper(DirectoryArguments(DirectoryRootArgs)))
            .listAdapter()
        // Two items: a group entry at position 0 with no extra actions, and a separator after it;
        // only position 0 is bound.
        adapter.setItems(listOf(
            DirectoryItemViewModel("cardiology@conference.example.org", EntryType.GROUP, null, "Cardiology", "12 members", null,
                12, Leave("cardiology@conference.example.org"), actions = emptyList(), enabled = true, isSelected = false,
                isMultiSelectEnabled = false),
            DirectorySeparatorViewModel("cardiology-separator")))

        // The view type comes from position 0, so the holder is the group entry's row layout, not
        // the separator's.
        val row = adapter.onCreateViewHolder(FrameLayout(activity), adapter.getItemViewType(0))
        adapter.onBindViewHolder(row, 0)
        assertEquals("Cardiology", row.itemView.findViewById<android.widget.TextView>(R.id.contact_name).text.toString())
        // With an empty actions list, the row's actions view is hidden.
        assertEquals(View.GONE, row.itemView.findViewById<View>(R.id.actions).visibility)
        row.itemView.performClick()
        // Idling delivers the queued messenger message; without it received would still be empty.
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly one message arrives, and its what is the leave_conversation id.
        assertEquals(1, received.size)
        assertEquals(R.id.leave_conversation, received[0].what)
        // Besides sending the message, the leave also finishes the activity.
        assertTrue(activity.isFinishing)
    }
}
