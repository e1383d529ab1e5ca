/*
 * Holds a conversation service, a patient-link XMPP service and a conversation repository. It
 * declares no methods.
 */
package app.conversation.update

import app.conversation.ConversationRepository
import app.conversation.ConversationService

open class PatientLinkService(
  private val conversationService: ConversationService,
  private val patientLinkXmppService: PatientLinkXmppService,
  private val conversationRepository: ConversationRepository
)
