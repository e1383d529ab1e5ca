package app.chat.ui

import android.app.Activity
import android.content.ClipboardManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.callback.Callback
import app.callback.CallbackViewHolder
import app.callback.CompositeCallback
import app.chat.data.MessageModel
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
import com.syvario.uc.ui.chat.databinding.AcknowledgementBinder
import com.syvario.uc.ui.chat.databinding.AcknowledgementRequestedBinder
import com.syvario.uc.ui.chat.databinding.AvatarBinder
import com.syvario.uc.ui.chat.databinding.MediaBinder
import com.syvario.uc.ui.chat.databinding.MessageBinder
import com.syvario.uc.ui.chat.databinding.MessageInfoBinder
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Text and media messages: each row is bound by its message binder (the text with its phone numbers linked and its
 * long-press menu, or the media), the status binder and, for received messages, the sender's avatar. A text row
 * shows its acknowledgement: the received one asks for it (its OK button sends it), the sent one shows its icon.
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
    // The details menu of a row asks the chat screen through the app's event bus.
    private val eventBus = EventBusWrapper(logger)

    fun createMedia(parent: ViewGroup, incoming: Boolean): BaseViewHolder {
        val view = LayoutInflater.from(activity).inflate(R.layout.chat__media_message, parent, false)
        return row(view, MediaBinder(view, activity, eventBus, picasso, settingsManager.settingsStore, analytics, xmppServiceConnection), incoming)
    }

    fun create(parent: ViewGroup, incoming: Boolean): BaseViewHolder {
        val view = LayoutInflater.from(activity).inflate(R.layout.chat__message, parent, false)
        @Suppress("UNCHECKED_CAST")
        val messageBinder = MessageBinder(view, activity, eventBus, settingsManager.settingsStore, xmppServiceConnection, analytics, clipboard, phoneLinkifier) as Callback<MessageModel>
        // Each row colours its own background.
        view.findViewById<View>(R.id.background).background.mutate()
        val acknowledgementBinder = if (incoming) AcknowledgementBinder(view, receiptQueue, disposables, connectionStateSource, analytics, logger) else AcknowledgementRequestedBinder(view)
        return row(view, CompositeCallback(messageBinder, acknowledgementBinder), incoming)
    }

    private fun row(view: View, messageBinder: Callback<MessageModel>, incoming: Boolean): BaseViewHolder {
        val callback = if (incoming) {
            CompositeCallback(messageBinder, MessageInfoBinder(view), AvatarBinder(view, avatarLoader))
        } else {
            view.findViewById<View>(R.id.display_pic).visibility = View.GONE
            CompositeCallback(messageBinder, MessageInfoBinder(view))
        }
        return BoundViewHolder(view, CallbackViewHolder(view, callback))
    }

    fun bind(holder: BaseViewHolder, message: MessageModel) {
        (holder as BoundViewHolder).bindingViewHolder.onResult(message)
    }
}
