package app.chat.info2

import app.chat.ChatInfoListBuilder
import app.connectivity.ConnectionStateSource
import app.connectivity.VoiceStatusService
import app.contact.cache.LocalContactService
import app.directory.ui.SelectionState
import app.directory3.DirectorySelection
import app.phone.PhoneNumberTransformer
import app.roster.search.RosterSearchRepository
import app.settings.DialerStateResolver
import app.settings.MessagingAvailability
import app.settings.SettingsStore

/**
 * Gathers every collaborator the chat info screen needs into one constructor so they can be passed
 * as a single value.
 */
open class ChatInfoDependencies(
    val chatInfoResource: ChatInfoResources,
    val directoryActionSelectionManager: DirectorySelection,
    val localContactService: LocalContactService,
    val mapToChatParticipantFactory: ComponentFactory,
    val participantComparatorFactory: ChatRequestFactory,
    val rosterSearchItemRepository: RosterSearchRepository,
    val connectionStatusService: ConnectionStateSource,
    val transformationService: PhoneNumberTransformer,
    val callModeStatusListener: MessagingAvailability,
    val thirdPartyDialerListener: DialerStateResolver,
    val voiceStatusService: VoiceStatusService,
    val collapsibleViewModelMapper: ChatInfoListBuilder,
    val multiSelectRepository: SelectionState,
    val configurationRepository: SettingsStore
)
