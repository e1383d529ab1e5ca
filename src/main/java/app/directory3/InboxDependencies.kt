/*
 * Holds the services a directory inbox needs, so builders can reach them through one object. It
 * has no logic, and every field is a read-only val set at construction. RosterItemBuilder sorts
 * with participantComparatorFactory and builds rows with mapToChatParticipantFactory. It reads the
 * dialer phone number from thirdPartyDialerListener.
 */
package app.directory3

import app.chat.info2.ChatRequestFactory
import app.chat.info2.ComponentFactory
import app.connectivity.ConnectionStateSource
import app.connectivity.VoiceStatusService
import app.contact.cache.LocalContactService
import app.conversation.ConversationRepository
import app.di.conversation.RosterSearchCombiner
import app.directory.ui.SelectionState
import app.phone.PhoneNumberTransformer
import app.settings.DialerStateResolver
import app.settings.MessagingAvailability
import app.settings.SettingsStore

class InboxDependencies(val directoryActionSelectionManager: DirectorySelection,
        val localContactService: LocalContactService,
        val mapToChatParticipantFactory: ComponentFactory,
        val participantComparatorFactory: ChatRequestFactory,
        val chatCallLogParticipantsListener: RosterSearchCombiner,
        val connectionStatusService: ConnectionStateSource,
        val voiceStatusService: VoiceStatusService,
        val transformationService: PhoneNumberTransformer,
        val callModeStatusListener: MessagingAvailability,
        val thirdPartyDialerListener: DialerStateResolver,
        val conversationRepository: ConversationRepository,
        val multiSelectRepository: SelectionState,
        val configurationRepository: SettingsStore)
