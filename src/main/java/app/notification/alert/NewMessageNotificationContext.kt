/*
 * Holds six injected dependencies and has no behaviour of its own. NewMessageNotifier reads them
 * for the last visible conversation, the playSoundOnMessage setting, the filter, call state,
 * device notification restriction and logging.
 */
package app.notification.alert

import app.chat.visible.LastVisibleConversationHolder
import app.conversation.cursor.NotificationFilter
import app.conversation.cursor.NotificationStatus
import app.log.Logger2
import app.settings.SettingsStore
import app.voice.call3.VoiceCurrentCallList
import javax.inject.Inject

class NewMessageNotificationContext @Inject constructor(
    val currentConversationService: LastVisibleConversationHolder,
    val configurationRepository: SettingsStore,
    val notificationFilter: NotificationFilter,
    val voiceCurrentCallList: VoiceCurrentCallList,
    val deviceNotifications: NotificationStatus,
    val log: Logger2
)
