/*
 * Bundles the repositories and services that the chat list's stream stages draw on, so each stage
 * takes one constructor argument; ChatListUpdater reads conversationRepository from it and
 * RosterSearchMapper reads contactRepository. It also holds mutable view state for the new-message
 * bar, the last incoming row and load-more, as plain vars that callers read and write directly.
 */
package app.chat.data

import app.coverage.CoverageConflictTracker
import app.connectivity.ConnectionStateSource
import app.connectivity.VoiceStatusService
import app.contact.cache.ContactRepository
import app.conversation.ConversationRepository
import app.phone.PhoneNumberTransformer
import app.roster.search.RosterSearchRepository
import app.settings.DialerStateResolver
import app.settings.MessagingAvailability
import java.util.Date

internal class ChatFragmentDependencies(
    val chatFragmentModelRepository: ConversationMessageRepository,
    val rosterSearchItemRepository: RosterSearchRepository,
    val coverageChatMessagesHelper: CoverageConflictTracker,
    val callModeStatusListener: MessagingAvailability,
    val thirdPartyDialerListener: DialerStateResolver,
    val transformationService: PhoneNumberTransformer,
    val connectionStatusService: ConnectionStateSource,
    val chatQueryGrouper: ChatResourcesHolder,
    val chatQueryTransformer: MessageInfoFactory,
    val conversationRepository: ConversationRepository,
    val contactRepository: ContactRepository,
    val voiceStatusService: VoiceStatusService
) {
    var newMessageBarAdded = false
    var lastIncomingMessage: ConversationMessageRepository.MessageRow? = null
    var newMessageBar: ConversationMessageRepository.MessageRow? = null
    /**
     * Defaults to the moment this object is constructed, not to any stored value.
     */
    var lastOpened: Date = Date()
    var loadedMore = false
    var newMessageBarAfterLoadMore = false
}
