/*
 * Turns a chat click action into its side effect. Each branch logs an analytics event first, then
 * places a call, dials a number, plays a voicemail, posts a message-details event or adds a
 * contact to the chat.
 */
package app.chat.ui

import app.ui.Analytics
import app.chat.data.ChatClickAction
import app.conversation.ConversationService
import app.directory2.CallController
import app.directory2.DirectoryChatLauncher
import app.dialer.DialerHandler
import app.event.EventBusWrapper
import app.log.Logger2
import app.messages.event.DisplayMessageDetailsEvent
import app.call.context.VoicemailPresenter
import io.reactivex.rxjava3.functions.Consumer

open class ChatActionHandler(
        val callOnContactClickListener : CallController,
        val chatOnContactClickListener : DirectoryChatLauncher,
        val dialerHandler : DialerHandler,
        val eventBus : EventBusWrapper,
        val voicemailService : VoicemailPresenter,
        val analytics : Analytics,
        val conversationService : ConversationService,
        val log : Logger2
) {
    /**
     * An action that matches none of these branches falls through with no effect.
     */
    fun handleAction(action : ChatClickAction) {
        when (action) {
            is ChatClickAction.Call -> {
                analytics.logEvent("CallFromMessage")

                // A null conversation id is activated as an empty string. The call starts only
                // after activation succeeds on the io scheduler. If activateConversation returns
                // null, the safe calls skip the call. On failure only a fixed error is logged,
                // without the throwable, and no call is made.
                conversationService
                        .activateConversation(action.conversationId.orEmpty())
                        ?.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                        ?.subscribe({
                            callOnContactClickListener.callRegular(action.jid,
                                    action.name)
                        }, Consumer { t : Throwable ->
                            log.error("ChatActionHandler",
                                    "Error initiating a call")
                        })
            }

            is ChatClickAction.DialerCall -> {
                // Logs the same event name as the Call branch, so both kinds of call are counted
                // under one event.
                analytics.logEvent("CallFromMessage")
                dialerHandler.dial(action.number)
            }

            is ChatClickAction.PlayVoicemail -> {
                analytics.logEvent("PlayVoicemail")
                voicemailService.playVoicemail(action.voicemailId)
            }

            is ChatClickAction.ShowDetails -> {
                analytics.logEvent("ViewMessageDetails")
                eventBus.post(DisplayMessageDetailsEvent(action.messageUuid))
            }

            is ChatClickAction.AddUser -> {
                analytics.logEvent("TapToAddUserToChat")
                chatOnContactClickListener.addContactsToChat(action.conversationId,
                        action.jid)
            }
        }
    }
}
