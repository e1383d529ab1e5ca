/*
 * Decides whether a newly received chat message triggers a sound and a vibration. notifyNewMessage
 * first drops messages older than the conversation's most recent unread record, then excludes
 * alert, presence and system types. It then requires that the conversation is not on screen, that
 * the notification filter allows it and that the device does not restrict notifications. Sound and
 * vibration are each wrapped in a DeferredMessageAlert and run only when no call is active. That
 * runnable re-checks the live call and alertUser before acting.
 */
package app.notification.alert

import app.alerts.Conversation
import app.alerts.Message2
import app.audio.CapAudioPlayer
import app.audio.NotificationType
import app.conversation.MessageSessionResolver
import app.vibration.VibrateTimedTask
import app.vibration.VibrationManager
import app.voice.call3.VoiceCurrentCallList
import javax.inject.Inject

class NewMessageNotifier @Inject constructor(
    val audioPlayer: CapAudioPlayer,
    val newMessageNotificationIfAble: NewMessageNotificationContext,
    val unreadRepository: MessageSessionResolver,
    val vibrator: VibrationManager,
    val voiceCallList: VoiceCurrentCallList
) {
    fun notifyNewMessage(conversation: Conversation, message: Message2, alertUser: Boolean) {

        // findRecent supplies the comparison record, and its conversationId must equal this
        // conversation's id for anything to happen.
        val unreadMessage = unreadRepository.findRecent(conversation)
        // Without a known received date of the unread message the message counts as newer
        val isRecent =
            unreadMessage?.conversationId == conversation.getIDAsString() &&
                    (message.uuid == unreadMessage?.messageId ||
                    (unreadMessage?.receivedDate?.let { message.receivedDate > it } ?: true))

        if (isRecent) {
            val context = newMessageNotificationIfAble
            // Both runnables are built before any gating; one carries the message for sound, the
            // other the conversation for vibration.
            val playSoundDeferral = DeferredMessageAlert(
                notifier = this,
                messageOrConversation = message,
                alertUser = alertUser
            )
            val vibrationDeferral = DeferredMessageAlert(
                notifier = this,
                messageOrConversation = conversation,
                alertUser = alertUser
            )

            // These six types return silently, without any log line.
            val messageExcluded = message.messageType in listOf(
                    Message2.MessageType.ALERT,
                    Message2.MessageType.PRESENCE_JOINED,
                    Message2.MessageType.PRESENCE_LEFT,
                    Message2.MessageType.SYSTEM,
                    Message2.MessageType.SYSTEM_ACCEPTED,
                    Message2.MessageType.SYSTEM_DECLINED
                )
            if (!messageExcluded) {
                // Case-insensitive match of this conversation against the last visible one; an
                // open conversation view suppresses the notification.
                val conversationViewActive =
                    conversation.getIDAsString().equals(
                        context.currentConversationService.lastVisibleConversationId,
                        ignoreCase = true
                    )
                // The filter receives the received date and uuid, with both trailing flags passed
                // as false.
                val notificationAllowed =
                    context.notificationFilter.shouldNotify(
                        conversation,
                        message.receivedDate,
                        message.uuid,
                        disableDisplaySync = false,
                        disableCoverageCheck = false
                    )
                val deviceNotificationsBlocked =
                    context.deviceNotifications.areNotificationsRestricted()
                val doNotify =
                    !conversationViewActive && notificationAllowed && !deviceNotificationsBlocked
                if (doNotify) {
                    context.log.info(
                        "NewMessageNotificationIfAble",
                        "[Notification][Message] Notification Presented"
                    )
                    val soundAllowed =
                        context.configurationRepository.getBooleanSetting("playSoundOnMessage")
                    // Response and delivery timeouts sound even with playSoundOnMessage off. With
                    // the setting false, a SYSTEM_DELIVERY_TIMEOUT message and no call gives a
                    // sound; the same message during a call gives none.
                    val outOfNetworkRange =
                        (message.messageType == Message2.MessageType.SYSTEM_RESPONSE_TIMEOUT ||
                                message.messageType == Message2.MessageType.SYSTEM_DELIVERY_TIMEOUT) && !context.voiceCurrentCallList.hasAnyCall()
                    // Any call blocks the sound, whichever setting applies.
                    if (!context.voiceCurrentCallList.hasAnyCall() && (soundAllowed || outOfNetworkRange)) {
                        context.log.info("NewMessageNotificationIfAble", "[Notification][Message] Sound Played")
                        playSoundDeferral.run()
                    } else {
                        // When on a call, the on-call reason is logged even if the setting also
                        // forbids sound.
                        val suffix = if (context.voiceCurrentCallList.hasAnyCall()) {
                            "Sound Not Played - On a call"
                        } else {
                            "Sound Not Played - Not allowed to play, Not a response or delivery timeout system message"
                        }
                        context.log.info("NewMessageNotificationIfAble", "[Notification][Message] $suffix")
                    }
                    // Vibration depends only on call state here, not on playSoundOnMessage; the
                    // log line is written before run(), which may still skip.
                    if (context.voiceCurrentCallList.hasAnyCall()) {
                        context.log.info(
                            "NewMessageNotificationIfAble",
                            "[Notification][Message] Not vibrated - On call"
                        )
                    } else {
                        context.log.info("NewMessageNotificationIfAble","[Notification][Message] Vibrated")
                        vibrationDeferral.run()
                    }
                } else {
                    // Each failed condition logs its own line, so one message can log up to three
                    // reasons.
                    if (conversationViewActive) {
                        context.log.info(
                            "NewMessageNotificationIfAble",
                            "[Notification][Message] Notification not presented – In conversation view"
                        )
                    }
                    if (!notificationAllowed) {
                        context.log.info(
                            "NewMessageNotificationIfAble",
                            "[Notification][Message] Notification not presented – Not allowed to notify"
                        )
                    }
                    if (deviceNotificationsBlocked) {
                        context.log.info(
                            "NewMessageNotificationIfAble",
                            "[Notification][Message] Notification not presented - Blocked by user settings"
                        )
                    }
                }
            }
        }
    }


    // Plays the message sound for a message, vibrates for a conversation
    class DeferredMessageAlert(
        private val notifier: NewMessageNotifier,
        private val messageOrConversation: Any,
        private val alertUser: Boolean
    ) : Runnable {

        /**
         * Dispatches on the runtime type; anything other than Message2 or Conversation does
         * nothing.
         */
        override fun run() {
            when (messageOrConversation) {
                is Message2 -> {
                    // A live call or alertUser false suppresses the sound even after
                    // notifyNewMessage decided to play it.
                    if (!this.notifier.voiceCallList.hasLiveCall()) {
                        if (this.alertUser) {
                            val message: Message2 = messageOrConversation
                            this.notifier.audioPlayer.playSound(
                                when {
                                    message.needsAcknowledged() ->
                                        NotificationType.ACK_REQ
                                    message.messageType == Message2.MessageType.INCOMING_MISSED_CALL ->
                                        NotificationType.MISSED_CALL
                                    message.messageType == Message2.MessageType.INCOMING_DECLINED_CALL ->
                                        NotificationType.MISSED_CALL
                                    message.messageType == Message2.MessageType.INCOMING_PAGE ->
                                        NotificationType.PAGE
                                    message.messageType == Message2.MessageType.SYSTEM_DELIVERY_TIMEOUT ->
                                        NotificationType.DELIVERY_TIMEOUT
                                    message.messageType == Message2.MessageType.SYSTEM_RESPONSE_TIMEOUT ->
                                        NotificationType.RESPONSE_TIMEOUT
                                    else -> NotificationType.NEW_MESSAGE
                                }
                            )
                        }
                    }
                }
                is Conversation -> {
                    // Vibration needs no live call, alertUser true and a role other than SPY. The
                    // 400 ms timed task is queued through the vibration manager rather than run
                    // directly.
                    if (!this.notifier.voiceCallList.hasLiveCall()
                            && this.alertUser
                            && (messageOrConversation.role != Conversation.Role.SPY)) {
                        this.notifier.vibrator.vibrate(
                            VibrateTimedTask(
                                this.notifier.vibrator,
                                400L
                            )
                        )
                    }
                }
            }
        }
    }
}
