package app.chat.ui

import android.widget.FrameLayout
import android.widget.TextView
import app.chat.data.MessageEventType
import app.chat.data.MessageType
import app.chat.data.SystemMessage
import app.chat.info.ColorResolver
import app.chat.info.MaterialColor
import com.syvario.uc.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.UUID

/** The chat screen's system rows show the message's text in its colour and its status line. */
@RunWith(RobolectricTestRunner::class)
class MessageRowFactoriesTest {

    @Test
    fun systemRowShowsTextColourAndStatus() {
        val context = RuntimeEnvironment.getApplication()
        val colorResolver = ColorResolver(context.resources)
        val factory = SystemMessageViewHolderFactory(colorResolver)
        val holder = factory.create(FrameLayout(context))
        factory.bind(holder, SystemMessage(1, MessageType.SYSTEM, 0L, UUID.randomUUID(), MessageEventType.values()[0],
                null, MaterialColor.RED_A400, "Alert accepted", "10:02", null))

        val body = holder.containerView.findViewById<TextView>(R.id.chat_row_body)
        assertEquals("Alert accepted", body.text.toString())
        assertEquals(colorResolver.getColor(MaterialColor.RED_A400), body.currentTextColor)
        assertEquals("10:02", holder.containerView.findViewById<TextView>(R.id.chat_row_status).text.toString())
    }
}
