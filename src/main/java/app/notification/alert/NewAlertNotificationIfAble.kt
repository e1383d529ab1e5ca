/*
 * Holds four injected dependencies and has no behaviour of its own. AlertNotifier reads its
 * filter, parameter reader, call list and logger to gate non-test alerts.
 */
package app.notification.alert

import app.alert.service.AlertParameterReader
import app.conversation.cursor.NotificationFilter
import app.log.Logger2
import app.voice.call3.VoiceCurrentCallList
import javax.inject.Inject

class NewAlertNotificationIfAble @Inject constructor(
    val alertParameterRepository: AlertParameterReader,
    val notificationFilter: NotificationFilter,
    val voiceCurrentCallList: VoiceCurrentCallList,
    val log: Logger2
)
