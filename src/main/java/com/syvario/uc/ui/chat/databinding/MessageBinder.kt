/*
 * Shows a chat message's body in a text view with links added, and offers a long-press context
 * menu built from the message bound last. onResult stores the message in currentMessage and
 * onCreateContextMenu reads it, so the menu follows the latest binding. Each menu action logs an
 * analytics event, then copies the body to the clipboard, sends a resend request through the XMPP
 * connection, or posts a details event on the event bus.
 */
package com.syvario.uc.ui.chat.databinding

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.view.ContextMenu
import android.view.ContextMenu.ContextMenuInfo
import android.view.MenuItem
import android.view.MenuItem.OnMenuItemClickListener
import android.view.View
import android.view.View.OnCreateContextMenuListener
import app.chat.data.MessageModel
import app.chat.data.MessageType
import app.chat.data.SendState
import app.conversation.ResendMessageEvent
import app.di.factory.PhoneLinkifier
import app.event.EventBusWrapper
import app.messages.event.DisplayMessageDetailsEvent
import app.service.connection.XmppServiceConnection
import app.settings.SettingsStore
import app.callback.Callback
import app.handlers.MessageWrapper
import app.ui.Analytics
import butterknife.BindView
import butterknife.ButterKnife
import com.syvario.uc.R
import com.syvario.uc.ui.widget.TextView

class MessageBinder(
        itemView: View,
        activity: Activity,
        private val eventBus: EventBusWrapper,
        configurationRepository: SettingsStore,
        private val xmppServiceConnection: XmppServiceConnection,
        private val analytics: Analytics,
        private val clipboardManager: ClipboardManager,
        private var customClickLinks: PhoneLinkifier
) : Callback<MessageModel?>, OnCreateContextMenuListener {

    /**
     * Null until the first onResult; while it is null, the context menu gets neither a header nor
     * any items.
     */
    private var currentMessage: MessageModel? = null
    /**
     * Read once at construction; it gates both the resend item and the details item.
     */
    private val resendEnabled: Boolean

    init {
        ButterKnife.bind(this, itemView)
        // Registering the row and setting this binder as its listener makes a long press call
        // onCreateContextMenu below.
        activity.registerForContextMenu(itemView)
        itemView.setOnCreateContextMenuListener(this)
        resendEnabled = configurationRepository.supportsReadReceipts()
    }

    @BindView(R.id.message) @JvmField
    var messageText: TextView? = null

    override fun onResult(data: MessageModel?) {
        currentMessage = data
        messageText?.text = data?.body
        // A null body is linkified as an empty string, so the text gets no links.
        customClickLinks.linkify(messageText!!, data?.body ?: "")
    }

    override fun onCreateContextMenu(menu: ContextMenu, v: View, menuInfo: ContextMenuInfo?) {
        currentMessage?.let {
            val messageText = it.body
            val messageType = it.messageType
            menu.setHeaderTitle(R.string.message_options)
            // Only incoming and outgoing messages can be copied or resent; for example, a FAILED
            // outgoing message with resendEnabled gets Copy and Resend.
            if (messageType === MessageType.INCOMING || messageType === MessageType.OUTGOING) {
                menu.add(0, 1, 1, R.string.copy_message).setOnMenuItemClickListener(object : OnMenuItemClickListener {
                    override fun onMenuItemClick(item: MenuItem): Boolean {
                        analytics.logEvent("CopyChatMessage")
                        clipboardManager.setPrimaryClip(ClipData.newPlainText("Message Text", messageText))
                        return true
                    }
                })
                if (it.sendingState === SendState.FAILED && resendEnabled) {
                    menu.add(0, 2, 2, R.string.chat_resend).setOnMenuItemClickListener(object : OnMenuItemClickListener {
                        override fun onMenuItemClick(item: MenuItem): Boolean {
                            analytics.logEvent("MessageRetryToSend")
                            // The resend request is keyed by the message's uuid, and its wrapped
                            // message is handed to the XMPP connection.
                            val resendMessageEvent: MessageWrapper = ResendMessageEvent(it.uuid)
                            xmppServiceConnection.sendMessage(resendMessageEvent.message)
                            return true
                        }
                    })
                }
            }
            // Details is offered for any SENT message except presence join or leave notices when
            // resendEnabled holds, so a SENT outgoing message gets Copy and Details while a SENT
            // join notice gets only the header.
            if (it.sendingState === SendState.SENT) {
                if (messageType !== MessageType.PRESENCE_JOINED && messageType !== MessageType.PRESENCE_LEFT && resendEnabled) {
                    menu.add(0, 3, 3, R.string.chat_details_details).setOnMenuItemClickListener(object : OnMenuItemClickListener {
                        override fun onMenuItemClick(item: MenuItem): Boolean {
                            analytics.logEvent("ViewMessageDetails")
                            eventBus.post(DisplayMessageDetailsEvent(it.uuid))
                            return true
                        }
                    })
                }
            }
        }
    }
}
