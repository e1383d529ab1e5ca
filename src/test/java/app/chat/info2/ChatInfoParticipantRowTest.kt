/*
 * Renders a chat info screen inside a bare activity, gives it one participant row and one leave
 * row through showParticipants, then lays out its list and reads the bound views. The fragment
 * must be attached and the main looper idled before rows are pushed. The list must also be
 * measured and laid out before getChildAt returns anything, since a RecyclerView creates no
 * children until layout. Child 0 is the participant and child 1 the leave row, following the order
 * of the list passed in.
 */
package app.chat.info2

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.alerts.Contact
import app.chat.info.ChatInfoLeaveViewModel
import app.chat.info.DirectoryItemViewModel
import app.connection.Screens
import app.connection.SignedInSession
import app.di.autofactory.DirectoryActionIcon
import app.di.autofactory.DirectoryActionMapper
import app.di.autofactory.DirectoryActionViewModel
import app.directory3.Call
import app.presence.avatar.AvatarWithPresenceModel
import app.roster.search.EntryType
import com.syvario.uc.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URI

/**
 * The chat info screen shows a participant as a directory row (the participant's name, role and
 * status, and the actions on the participant) and the leave action as a row of its own.
 */
@RunWith(RobolectricTestRunner::class)
class ChatInfoParticipantRowTest {
    /**
     * The rule supplies the open(...) used below to build activity controllers.
     */
    @get:Rule
    val screens = Screens()

    @Test
    fun showsTheParticipantWithItsActions() {
        // The session starts before any screen exists, so the fragment attaches with it already in
        // place.
        SignedInSession.start()
        val room = "room@conference.example.org"
        val screen = ItemModel().apply {
            // The room goes in under the "args" key as ChatInfoFragmentArguments, and the leave
            // row below is built for the same room.
            arguments = Bundle().apply { putParcelable("args", ChatInfoFragmentArguments(room)) }
        }
        val activity = screens.open(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment synchronously, so its view exists before the looper is
        // idled and rows are pushed.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen, "info").commitNow()
        // Runs anything posted to the main thread while the fragment attached, before the test
        // pushes its own rows.
        shadowOf(Looper.getMainLooper()).idle()

        // The same Call serves as the row's click target and as its call action's target.
        val call = Call("bob@example.org", "Bob Jones", room)
        // The rows go straight into the screen; the order of this list decides the child order
        // checked below: participant at 0, leave at 1.
        screen.showParticipants(listOf(
            DirectoryItemViewModel("bob@example.org", EntryType.USER,
                AvatarWithPresenceModel(URI("content://avatars/bob"), Contact.Presence.AVAILABLE), "Bob Jones", "Nurse",
                "Joined (Available)", null, call,
                actions = listOf(DirectoryActionViewModel(1, DirectoryActionMapper.DirectoryActionKind.ACTION_CALL,
                    DirectoryActionIcon.CALL, "Call", null, null, call)),
                enabled = true, isSelected = false, isMultiSelectEnabled = false),
            ChatInfoLeaveViewModel(true, LeaveConversation(room))))
        val list = screen.requireView().findViewById<RecyclerView>(R.id.chat_info_list)
        // An exact 1080 by 1920 measure followed by layout makes the RecyclerView create and bind
        // its children; without it getChildAt(0) would be null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        val participant = list.getChildAt(0)
        // contact_name carries the row's name, and body1 carries its role ("Nurse").
        assertEquals("Bob Jones", participant.findViewById<android.widget.TextView>(R.id.contact_name).text.toString())
        assertEquals("Nurse", participant.findViewById<android.widget.TextView>(R.id.body1).text.toString())
        // The row's actions form a nested list, which must be visible; its first child is titled
        // with the action's label.
        val actions = participant.findViewById<RecyclerView>(R.id.actions)
        assertEquals(View.VISIBLE, actions.visibility)
        assertEquals("Call", actions.getChildAt(0).findViewById<android.widget.TextView>(R.id.title).text.toString())
        // No title is among the values given to ChatInfoLeaveViewModel, so the leave row supplies
        // "Leave conversation" itself.
        assertEquals("Leave conversation", list.getChildAt(1).findViewById<android.widget.TextView>(R.id.title).text.toString())
    }
}
