package app.presence

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.view.View
import android.view.inputmethod.EditorInfo
import app.connection.Screens
import app.connection.SignedInSession
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.ui.presence.PresenceActivity
import com.syvario.uc.ui.view.ClearableEditText
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Setting a custom status on the presence screen: the typed text goes, with the current presence, to the messaging
 * service (the graph's service connection) as a send-presence message.
 */
@RunWith(RobolectricTestRunner::class)
class PresenceStatusTest {
    @get:Rule
    val screens = Screens()

    @Test
    fun aTypedStatusIsSentToTheMessagingService() {
        SignedInSession.start()
        val received = ArrayList<Message>()
        CoreApplication.instance.appComponent.xmppServiceConnectionProvider.get().serviceMessenger =
            Messenger(object : Handler(Looper.getMainLooper()) {
                override fun handleMessage(msg: Message) {
                    received.add(Message.obtain(msg))
                }
            })

        val activity = screens.open(PresenceActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.edit_status).performClick()
        val status = activity.findViewById<ClearableEditText>(R.id.custom_status)
        status.setText("In theatre")
        status.onEditorAction(EditorInfo.IME_ACTION_DONE)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("In theatre", received.last { it.what == R.id.send_presence }.data.getString("status"))
    }
}
