package app.chat.ui

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.callback.CallbackViewHolder
import app.callback.CompositeCallback
import app.chat.data.MessageModel
import app.chat.data.MessageType
import app.connectivity.ConnectionStateSource
import app.di.factory.PhoneLinkifier
import app.event.EventBusWrapper
import app.log.Logger2
import app.receipt.ReceiptQueue
import app.roster.search.AvatarLoader
import app.service.connection.XmppServiceConnection
import app.settings.SettingsManager
import app.ui.Analytics
import com.squareup.picasso.Picasso
import com.syvario.uc.R
import com.syvario.uc.ui.chat.databinding.AvatarBinder
import com.syvario.uc.ui.chat.databinding.MediaBinder
import com.syvario.uc.ui.chat.databinding.MessageInfoBinder
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Text and media messages: the sender's avatar and name, the text with its phone numbers linked,
 * and the status line; a long press copies the text. Media messages get their own rows, bound by
 * the media, status and (for received media) avatar binders.
 */
class ChatMessageViewHolderFactory(
        private val receiptQueue: ReceiptQueue,
        private val activity: Activity,
        private val avatarLoader: AvatarLoader,
        private val settingsManager: SettingsManager,
        private val picasso: Picasso,
        private val disposables: CompositeDisposable,
        private val xmppServiceConnection: XmppServiceConnection,
        private val connectionStateSource: ConnectionStateSource,
        private val analytics: Analytics,
        private val clipboard: ClipboardManager,
        private val logger: Logger2,
        private val phoneLinkifier: PhoneLinkifier
) {
    // The details menu of a media row asks the chat screen through the app's event bus.
    private val eventBus = EventBusWrapper(logger)

    fun createMedia(parent: ViewGroup, incoming: Boolean): BaseViewHolder {
        val view = LayoutInflater.from(activity).inflate(R.layout.chat__media_message, parent, false)
        val mediaBinder = MediaBinder(view, activity, eventBus, picasso, settingsManager.settingsStore, analytics, xmppServiceConnection)
        val callback = if (incoming) {
            CompositeCallback(mediaBinder, MessageInfoBinder(view), AvatarBinder(view, avatarLoader))
        } else {
            view.findViewById<View>(R.id.display_pic).visibility = View.GONE
            CompositeCallback(mediaBinder, MessageInfoBinder(view))
        }
        return BoundViewHolder(view, CallbackViewHolder(view, callback))
    }

    fun create(parent: ViewGroup): BaseViewHolder =
            SimpleViewHolder(LayoutInflater.from(activity).inflate(R.layout.chat__message, parent, false))

    fun bind(holder: BaseViewHolder, message: MessageModel) {
        if (holder is BoundViewHolder) {
            holder.bindingViewHolder.onResult(message)
            return
        }
        val view = holder.containerView
        val incoming = message.messageType == MessageType.INCOMING || message.messageType == MessageType.INCOMING_MEDIA
        val avatar = view.findViewById<ImageView>(R.id.chat_row_avatar)
        avatar.visibility = if (incoming) ImageView.VISIBLE else ImageView.GONE
        if (incoming) {
            avatarLoader.loadAvatar(message.jid, message.fullName, avatar, null)
        }
        view.findViewById<TextView>(R.id.chat_row_name).text = message.fullName
        val body = view.findViewById<com.syvario.uc.ui.widget.TextView>(R.id.chat_row_body)
        phoneLinkifier.linkify(body, message.body.orEmpty())
        view.findViewById<TextView>(R.id.chat_row_status).text = message.info
        view.isEnabled = message.enabled
        view.setOnLongClickListener {
            clipboard.setPrimaryClip(ClipData.newPlainText("message", message.body.orEmpty()))
            analytics.logEvent("CopyMessage")
            logger.debug("ChatMessageViewHolderFactory", "Message copied")
            true
        }
    }
}
