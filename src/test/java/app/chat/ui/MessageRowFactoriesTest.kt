package app.chat.ui

import android.content.DialogInterface
import android.os.Looper
import android.text.Spanned
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.chat.data.ChatClickAction
import app.chat.data.MessageEventType
import app.chat.data.MessageType
import app.chat.data.Overflow
import app.chat.data.OverflowItem
import app.chat.data.SystemMessage
import app.chat.data.TapToAddUserModel
import app.chat.info.ColorResolver
import app.chat.info.FragmentModule
import app.chat.info.MaterialColor
import app.connection.ConfigModule
import app.connection.DaggerXmppComponent
import app.connection.Screens
import app.conversation.ChatModule
import app.delivery.DeliveryModule
import app.discovery.ProvisionHolder
import com.google.firebase.analytics.FirebaseAnalytics
import com.squareup.picasso.Picasso
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import xmpp.reconnect.t0
import y1.c.a.u
import java.util.UUID

/**
 * The chat screen's system and tap-to-add rows, as the chat graph makes them: a system row shows its
 * text in its colour and offers its action on a tap; the tap-to-add link acts only while enabled.
 */
@RunWith(RobolectricTestRunner::class)
class MessageRowFactoriesTest {
    @get:Rule
    val screens = Screens()

    private val activity = screens.open(AppCompatActivity::class.java).setup().get()
    private val chatGraph: ChatComponentImpl
    private val analytics = FirebaseAnalytics.getInstance(activity)

    init {
        // On a device Picasso's own content provider gives it the context; here it is set once.
        runCatching { Picasso.setSingletonInstance(Picasso.Builder(activity).build()) }
        val host = Fragment()
        activity.supportFragmentManager.beginTransaction().add(host, "host").commitNow()
        val connectionGraph = CoreApplication.instance.appComponent.createComponent(ChatModule(), DeliveryModule(),
                ProvisionHolder(null, null), ConfigModule(t0(u("example.org")))) as DaggerXmppComponent
        chatGraph = ChatComponentImpl(connectionGraph, FragmentModule(host), ContextHolder(ConversationFragment()))
    }

    @Test
    fun systemRowShowsTextColourStatusAndItsAction() {
        val colorResolver = ColorResolver(activity.resources)
        val factory = SystemMessageViewHolderFactory(colorResolver, activity, chatGraph.chatActionHandlerProvider)
        val holder = factory.create(FrameLayout(activity))
        val details = OverflowItem<ChatClickAction>(1, "Message details", 1, true, ChatClickAction.ShowDetails(UUID.randomUUID()))
        factory.bind(holder, SystemMessage(1, MessageType.SYSTEM, 0L, UUID.randomUUID(), MessageEventType.values()[0],
                null, MaterialColor.RED_A400, "Alert accepted", "10:02", Overflow("Actions", listOf(details))))

        val body = holder.containerView.findViewById<TextView>(R.id.chat_row_body)
        assertEquals("Alert accepted", body.text.toString())
        assertEquals(colorResolver.getColor(MaterialColor.RED_A400), body.currentTextColor)
        assertEquals("10:02", holder.containerView.findViewById<TextView>(R.id.chat_row_status).text.toString())

        // A tap asks to confirm the row's first action; confirming runs it.
        val before = analytics.loggedEvents.size
        holder.containerView.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("ViewMessageDetails"), analytics.loggedEvents.drop(before))
    }

    @Test
    fun tapToAddLinkActsOnlyWhileEnabled() {
        val factory = TapToAddUserViewHolderFactory(ProviderHolder(chatGraph.chatSpanContextProvider))
        val holder = factory.create(FrameLayout(activity))
        val action = ChatClickAction.ShowDetails(UUID.randomUUID())
        val before = analytics.loggedEvents.size
        for (enabled in listOf(false, true)) {
            factory.bind(holder, TapToAddUserModel(2, MessageType.TAP_TO_ADD_USER, 0L, UUID.randomUUID(), "ann@example.org", "Ann Lee", enabled, action))
            val text = holder.containerView.findViewById<TextView>(R.id.chat_row_body)
            val link = (text.text as Spanned).getSpans(0, text.text.length, ChatLinkSpan::class.java).single()
            link.onClick(text)
        }
        assertEquals(listOf("ViewMessageDetails"), analytics.loggedEvents.drop(before))
    }
}
