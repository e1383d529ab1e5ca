package app.chat.info2

import app.chat.multiselect.MultiSelectCalculator
import app.chat.muc.ConversationContextRepository
import app.contact.cache.LocalContactService
import app.conversation.ConversationRepository
import app.placements.PlacementItemsMap
import app.util.DateParser

/**
 * What the chat info screen's conversation actions are worked out from (SessionStateProvider
 * builds it): the rules for alert rooms, the local user, the conversations, the placement
 * templates the server offered and the stored conversation contexts.
 */
class ChatInfoDependencies3(
    val multiSelectCalculator: MultiSelectCalculator,
    val localContactService: LocalContactService,
    val conversationRepository: ConversationRepository,
    val dateParser: DateParser,
    val placementItemsMap: PlacementItemsMap,
    val conversationContextRepository: ConversationContextRepository
)
