/*
 * Groups the dialog service, conversation repository and logger so the subscriber callbacks can
 * reach them through one reference.
 */
package app.alert.service

import app.conversation.ConversationRepository
import app.log.Logger2

class AlertSubscriptionHub(
    val alertDialogService: AlertDialogService,
    val conversationRepository: ConversationRepository,
    val log: Logger2
)
