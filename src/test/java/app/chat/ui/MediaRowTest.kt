package app.chat.ui

import android.content.ClipboardManager
import android.graphics.Canvas
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.alerts.Message2
import app.chat.data.MessageModel
import app.chat.data.MessageType
import app.chat.data.SendState
import app.chat.info.ColorResolver
import app.chat.info.FragmentModule
import app.connection.Screens
import app.connection.SignedInSession
import app.di.factory.LinkMovementHolder
import app.di.factory.PhoneLinkifier
import app.di.factory.PhoneLinks
import app.di.factory.SpannableHelper
import app.settings.SettingsManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.squareup.picasso.Picasso
import com.syvario.uc.R
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.UUID

/**
 * The chat list's media rows, built as the chat screen builds its adapter from the chat graph: a
 * failed upload offers a retry that resends it, and unavailable media shows why and does nothing on
 * a tap, beside the sender's initials when she has no picture (a received photo that opens the
 * viewer: PhotoSendTest).
 */
@RunWith(RobolectricTestRunner::class)
class MediaRowTest {
    @get:Rule
    val screens = Screens()

    private val activity = screens.open(AppCompatActivity::class.java).setup().get()
    private val analytics = FirebaseAnalytics.getInstance(activity)
    private val adapter: MessageAdapter

    init {
        // On a device Picasso's own content provider gives it the context; here it is set once.
        runCatching { Picasso.setSingletonInstance(Picasso.Builder(activity).build()) }
        val host = Fragment()
        activity.supportFragmentManager.beginTransaction().add(host, "host").commitNow()
        val connectionGraph = SignedInSession.graph()
        // The chat screen's injected row dependencies, as ChatComponentImpl.inject hands them over.
        val chatGraph = ChatComponentImpl(connectionGraph, FragmentModule(host), ContextHolder(ConversationFragment()))
        val app = chatGraph.component
        val account = app.settingsStoreProvider.get()
        adapter = MessageAdapter(
                ChatMessageViewHolderFactory(chatGraph.receiptQueueProvider.get(), activity, app.avatarLoaderProvider.get(),
                        SettingsManager(account), Picasso.get(), CompositeDisposable(),
                        app.xmppServiceConnectionProvider.get(), app.connectionStateSourceProvider.get(), app.analyticsProvider.get(),
                        activity.getSystemService(ClipboardManager::class.java), app.loggerProvider.get(),
                        PhoneLinkifier(chatGraph.navigationServiceProvider.get(), PhoneLinks(), LinkMovementHolder(), SpannableHelper(), account)),
                IncomingVoicemailViewHolderFactory(app.avatarLoaderProvider.get(), ColorResolver(activity.resources), chatGraph.chatActionHandlerProvider),
                SystemExpiredMessageViewHolderFactory(ColorResolver(activity.resources)),
                SystemMessageViewHolderFactory(ColorResolver(activity.resources), activity, chatGraph.chatActionHandlerProvider),
                NewMessageBarViewHolderFactory(), TapToAddUserViewHolderFactory(ProviderHolder(chatGraph.chatSpanContextProvider)),
                NoOtherParticipantsViewHolderFactory())
    }

    private fun row(type: MessageType, sending: Message2.SendingState?, request: Message2.MediaRequestState?): View {
        adapter.items = listOf(MessageModel(1, null, "ann@example.org", "Ann Lee", "10:02", type, SendState.SENT, 0L,
                UUID.randomUUID(), UUID.randomUUID(), sending, request, MessageModel.Acknowledgement.NOT_NEEDED, true))
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        return holder.containerView
    }

    @Test
    fun failedUploadOffersRetryThatResends() {
        val view = row(MessageType.OUTGOING_MEDIA, Message2.SendingState.FAILED, Message2.MediaRequestState.AVAILABLE)
        val errorText = view.findViewById<TextView>(R.id.error_text)
        assertEquals(View.GONE, view.findViewById<View>(R.id.display_pic).visibility)
        assertEquals("Retry", errorText.text.toString())
        assertEquals(View.VISIBLE, errorText.visibility)

        view.findViewById<View>(R.id.thumbnail).performClick()
        assertEquals("RetryMediaUpload", analytics.loggedEvents.last())
        assertEquals(View.GONE, errorText.visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.thumbnail_progress).visibility)
    }

    @Test
    fun unavailableMediaSaysSoAndIgnoresTaps() {
        val view = row(MessageType.INCOMING_MEDIA, Message2.SendingState.SENT, Message2.MediaRequestState.UNAVAILABLE)
        assertEquals("Media unavailable", view.findViewById<TextView>(R.id.error_text).text.toString())
        assertEquals(View.GONE, view.findViewById<View>(R.id.thumbnail_progress).visibility)
        assertFalse(view.findViewById<View>(R.id.thumbnail).hasOnClickListeners())

        // Ann has no picture: her avatar shows her initials, drawn into the bitmap that the circle
        // view makes at the placeholder's own size (and gives the placeholder as its bounds).
        val avatar = view.findViewById<ImageView>(R.id.display_pic).drawable
        assertFalse(avatar.bounds.isEmpty)
        val canvas = Canvas()
        avatar.draw(canvas)
        assertEquals("AL", shadowOf(canvas).getDrawnTextEvent(0).text)
    }
}
