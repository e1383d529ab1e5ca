/*
 * Gathers the services, repositories, handlers and helpers the directory view uses into one holder
 * that can be handed over as a single object. Every property is a @JvmField val, so Java code
 * reads them as public final fields without getters, and none can be reassigned after
 * construction.
 */
package app.directory2

import app.chat.info.NavigationService
import app.chat.muc.EphemeralJidFactory
import app.chat.visible.LastVisibleConversationHolder
import app.connectivity.ConnectionStateSource
import app.connectivity.SnackbarHelper
import app.contact.binder.GroupMembershipHandler
import app.conversation.ConversationRepository
import app.conversation.ConversationService
import app.coverage.CoverageRequestHandler
import app.dialer.DialerHandler
import app.directory.patient.SearchModuleFactory
import app.directory.ui.FocusKeyHolder
import app.directory.ui.SelectionState
import app.directory3.DirectorySelection
import app.groups.selection.DepartmentGroupSelectionManager
import app.log.Logger2
import app.roster.search.AvatarUriUtils
import app.service.connection.XmppServiceConnection
import app.settings.MessagingAvailability
import app.settings.SettingsStore
import app.ui.Analytics
import app.ui.common.EventDialogState
import app.util.ItemPopup

/**
 * A plain class rather than a data class, so it has no generated equals, hashCode, toString or
 * copy, and equality is by identity. It holds no logic. Everything it supplies comes from its
 * constructor, including the chat pieces that DirectoryChatLauncher also takes: conversation
 * repository, navigation service, room id generator and XMPP connection.
 */
class DirectoryViewDependencies(
    @JvmField
    val avatarUriUtils: AvatarUriUtils,
    @JvmField
    val directoryActionHandler: DirectoryActions,
    @JvmField
    val rosterSearcher: ContactSelectionCallback,
    @JvmField
    val patientBinderFactory: SearchModuleFactory,
    @JvmField
    val connectionStatusService: ConnectionStateSource,
    @JvmField
    val favoriteService: FavoriteService,
    @JvmField
    val directoryActionSelectionManager: DirectorySelection,
    @JvmField
    val directoryMultiSelectRepository: SelectionState,
    @JvmField
    val callModeStatusListener: MessagingAvailability,
    @JvmField
    val coverageRequestHandler: CoverageRequestHandler,
    @JvmField
    val roomIdGenerator: EphemeralJidFactory,
    @JvmField
    val spinnerService: EventDialogState,
    @JvmField
    val groupMembershipHandler: GroupMembershipHandler,
    @JvmField
    val searchFocuser: FocusKeyHolder,
    @JvmField
    val modelConverter: DirectoryModelConverter,
    @JvmField
    val groupSelectionManager: DepartmentGroupSelectionManager,
    @JvmField
    val dialerHandler: DialerHandler,
    @JvmField
    val navigationService: NavigationService,
    @JvmField
    val log: Logger2,
    @JvmField
    val vinaSnackbar: SnackbarHelper,
    @JvmField
    val vinaPopupWindowFactory: ItemPopup,
    @JvmField
    val configurationRepository: SettingsStore,
    @JvmField
    val analytics: Analytics,
    @JvmField
    val conversationService: ConversationService,
    @JvmField
    val conversationRepository: ConversationRepository,
    @JvmField
    val currentConversationService: LastVisibleConversationHolder,
    @JvmField
    val xmppServiceConnection: XmppServiceConnection
)
