package app.connection

import app.alerts.details.AlertDetailsComponent
import app.alerts.details.AlertDetailsModule
import app.calls.CallComponent
import app.calls.CallModule
import app.chat.ChatComponent
import app.chat.ChatListComponent
import app.chat.ChatListModule
import app.conversation.ChatModule
import app.chat.info.ChatInfoComponent
import app.chat.info.ChatInfoModule
import app.media.cache.MediaManager
import app.chat.media.picker.MediaPickerComponent
import app.chat.media.picker.MediaPickerModule
import app.chat.media.preview.MediaPreviewComponent
import app.chat.media.preview.MediaPreviewModule
import app.chat.members.ChatMembersComponent
import app.chat.members.ChatMembersModule
import app.chat.room.ChatRoomComponent
import app.chat.room.ChatRoomModule
import app.connection.status.ConnectionStatusManager
import app.contacts.details.ContactDetailsComponent
import app.contacts.details.ContactDetailsModule
import app.groups.members.GroupMembersComponent
import app.groups.members.GroupMembersModule
import app.location.LocationComponent
import app.location.LocationModule
import app.patients.PatientWorkspaceModule
import app.patients.list.PatientListComponent
import app.patients.list.PatientListModule
import app.patients.sync.PatientSyncService
import app.patients.workspace.PatientWorkspaceComponent
import app.presence.PresenceComponent
import app.presence.PresenceModule
import app.presence.PresenceStatusComponent
import app.presence.PresenceStatusModule
import app.search.SearchComponent
import app.search.SearchModule
import app.search.SearchResultsComponent
import app.search.SearchResultsModule
import app.settings.notifications.NotificationSettingsComponent
import app.settings.notifications.NotificationSettingsModule
import app.status.details.StatusRepository
import app.login.ActivityModule
import app.chat.info.FragmentModule
import app.ui.MainComponent
import app.chat.info.AppModule
import app.chat.info.MainActivityHolder
import app.ui.directory.DirectoryComponent
import app.ui.directory.DirectoryModule
import app.ui.inbox.InboxComponent
import app.ui.inbox.InboxModule
import app.ui.inbox.InboxRibbonComponent
import app.ui.inbox.InboxRibbonModule
import app.ui.inbox.filter.InboxFilterComponent
import app.ui.inbox.filter.InboxFilterModule
import app.ui.inbox.filter.list.FilterEditComponent
import app.ui.inbox.filter.list.FilterEditModule
import app.ui.inbox.filter.list.FilterListComponent
import app.ui.inbox.filter.list.FilterListModule
import app.ui.inbox.filter.tabs.FilterTabsComponent
import app.ui.inbox.filter.tabs.FilterTabsModule
import app.ui.settings.SettingsComponent
import app.ui.settings.SettingsModule
import app.units.UnitRepository
import app.units.UnitsComponent
import app.units.UnitsModule
import app.units.coverage.CoverageComponent
import app.units.coverage.CoverageModule
import b.a.a.k.unitselect.ChangeUnitComponent
import b.a.a.k.unitselect.ChangeUnitModule
import app.xmpp.XmppPresenceManager
import app.xmpp.messaging.ChatStateManager
import app.xmpp.messaging.MessageManager
import app.xmpp.messaging.archive.ArchiveManager
import app.xmpp.messaging.delivery.MessageQueueModule
import app.xmpp.messaging.delivery.MessageRetryComponent
import app.xmpp.messaging.delivery.MessageRetryModule
import app.xmpp.messaging.delivery.MessageSenderComponent
import app.xmpp.messaging.delivery.MessageSenderModule
import app.xmpp.messaging.receipts.ReceiptManager
import app.xmpp.muc.MucManager
import app.xmpp.ping.PingManager
import app.xmpp.roster.RosterManager
import xmpp.reconnect.t0
import org.jivesoftware.smack.ConnectionListener

/**
 * Entry points of the connection-scoped graph; each no-argument method hands out a shared object
 * of that scope, each method taking modules builds a child component for one screen or feature.
 */
interface XmppComponent {
    fun mediaManager(): MediaManager
    fun statusRepository(): StatusRepository
    /**
     * Single monitor shared by everything created from this component.
     */
    fun connectionMonitor(): ConnectionMonitor
    fun archiveManager(): ArchiveManager
    fun searchComponent(activityModule: ActivityModule, searchModule: SearchModule): SearchComponent
    fun messageManager(): MessageManager
    /**
     * Every listener registered for this connection, collected as one set.
     */
    fun connectionListeners(): Set<ConnectionListener>
    /**
     * Child component for media preview, built from its module alone.
     */
    fun mediaPreviewComponent(mediaPreviewModule: MediaPreviewModule): MediaPreviewComponent
    /**
     * Child component for a chat screen; needs the fragment module as well as its own.
     */
    fun chatComponent(fragmentModule: FragmentModule, chatModule: ChatModule): ChatComponent
    fun rosterManager(): RosterManager
    fun inboxFilterComponent(fragmentModule: FragmentModule, inboxFilterModule: InboxFilterModule): InboxFilterComponent
    fun pingManager(): PingManager
    fun filterListComponent(fragmentModule: FragmentModule, filterListModule: FilterListModule): FilterListComponent
    fun patientSyncService(): PatientSyncService
    fun unitsComponent(fragmentModule: FragmentModule, unitsModule: UnitsModule): UnitsComponent
    fun filterEditComponent(activityModule: ActivityModule, filterEditModule: FilterEditModule): FilterEditComponent
    fun groupMembersComponent(fragmentModule: FragmentModule, groupMembersModule: GroupMembersModule): GroupMembersComponent
    /**
     * Built from its own module only, with no activity or fragment module.
     */
    fun changeUnitComponent(changeUnitModule: ChangeUnitModule): ChangeUnitComponent
    fun inboxComponent(activityModule: ActivityModule, inboxModule: InboxModule): InboxComponent
    fun chatInfoComponent(fragmentModule: FragmentModule, chatInfoModule: ChatInfoModule): ChatInfoComponent
    /**
     * The underlying connection object that managers and registration share.
     */
    fun connection(): t0
    fun contactDetailsComponent(fragmentModule: FragmentModule, contactDetailsModule: ContactDetailsModule): ContactDetailsComponent
    fun createVoiceSession(appModule: AppModule, mainActivityHolder: MainActivityHolder): MainComponent
    /** The main menu header's graph, for the header view in the holder. */
    fun createCodec(holder: app.mainmenu.header.MainMenuHeaderViewHolder): app.mainmenu.header.MainMenuHeaderComponent
    fun chatStateManager(): ChatStateManager
    fun directoryComponent(activityModule: ActivityModule, directoryModule: DirectoryModule): DirectoryComponent
    /**
     * Child component for message retry, built from its own module only.
     */
    fun messageRetryComponent(messageRetryModule: MessageRetryModule): MessageRetryComponent
    fun patientListComponent(activityModule: ActivityModule, patientListModule: PatientListModule): PatientListComponent
    fun mucManager(): MucManager
    fun settingsComponent(activityModule: ActivityModule, settingsModule: SettingsModule): SettingsComponent
    fun alertDetailsComponent(fragmentModule: FragmentModule, alertDetailsModule: AlertDetailsModule): AlertDetailsComponent
    /**
     * Shared device registration, so its last sent registration is remembered across calls.
     */
    fun deviceRegistration(): DeviceRegistration
    fun chatRoomComponent(fragmentModule: FragmentModule, chatRoomModule: ChatRoomModule): ChatRoomComponent
    fun mediaPickerComponent(mediaPickerModule: MediaPickerModule): MediaPickerComponent
    fun chatListComponent(fragmentModule: FragmentModule, chatListModule: ChatListModule): ChatListComponent
    fun receiptManager(): ReceiptManager
    fun unitRepository(): UnitRepository
    fun coverageComponent(coverageModule: CoverageModule): CoverageComponent
    fun chatMembersComponent(fragmentModule: FragmentModule, chatMembersModule: ChatMembersModule): ChatMembersComponent
    fun locationComponent(activityModule: ActivityModule, locationModule: LocationModule): LocationComponent
    fun presenceComponent(fragmentModule: FragmentModule, presenceModule: PresenceModule): PresenceComponent
    /**
     * Shared task manager whose started flag gates starting and stopping the connection tasks.
     */
    fun connectionTaskManager(): ConnectionTaskManager
    fun presenceStatusComponent(fragmentModule: FragmentModule, presenceStatusModule: PresenceStatusModule): PresenceStatusComponent
    fun searchResultsComponent(activityModule: ActivityModule, searchResultsModule: SearchResultsModule): SearchResultsComponent
    fun patientWorkspaceComponent(fragmentModule: FragmentModule, patientWorkspaceModule: PatientWorkspaceModule): PatientWorkspaceComponent
    fun callComponent(fragmentModule: FragmentModule, callModule: CallModule): CallComponent
    /**
     * Needs both the sender and queue modules; passing either alone will not build the component.
     */
    fun messageSenderComponent(messageSenderModule: MessageSenderModule, messageQueueModule: MessageQueueModule): MessageSenderComponent
    fun presenceManager(): XmppPresenceManager
    /**
     * Shared push registration for this connection scope.
     */
    fun pushRegistration(): DeviceRegistration
    fun filterTabsComponent(fragmentModule: FragmentModule, filterTabsModule: FilterTabsModule): FilterTabsComponent
    fun notificationSettingsComponent(notificationSettingsModule: NotificationSettingsModule): NotificationSettingsComponent
    fun inboxRibbonComponent(activityModule: ActivityModule, inboxRibbonModule: InboxRibbonModule): InboxRibbonComponent
    /**
     * Shared status manager for this connection scope.
     */
    fun connectionStatusManager(): ConnectionStatusManager

    /** The chat screen's graph, for the screen's activity and arguments (ChatInjector). */
    fun createViewComponent(activityModule: app.login.ActivityModule, chatScreenDependencies: app.chat.ui.ChatScreenDependencies): app.call.AppComponent2.ActivityComponent.ViewComponent

    fun chatComponent(fragmentModule: FragmentModule, contextHolder: app.chat.ui.ContextHolder): app.chat.ChatComponent
    fun createAuthenticator(fragmentModule: app.chat.info.FragmentModule, chatInfoFragmentHolder: app.chat.info2.ChatInfoFragmentHolder): app.chat.info.ChatInfoComponent

    /** The directory list's graph, for the fragment and the module DirectoryFragment passes. */
    fun createDirectoryComponent(fragmentModule: FragmentModule, directoryModule: app.directory.ui.DirectoryModule): app.directory.ui.DirectoryComponentImpl
    /** The directory dialog's graph, for the dialog and the arguments it was opened with. */
    fun directoryDialogComponent(fragmentModule: FragmentModule, directoryDialogBinding: app.directory3.DirectoryDialogBinding): app.directory3.DirectoryDialogComponent
    /** The event template list's graph, for the fragment and the arguments it was opened with. */
    fun createStatusObserver(fragmentModule: FragmentModule, bririNixFragmentBinding: app.bririnix.BririNixFragmentBinding): app.event.templates.ScreenComponent

    /** The directory list's graph, for the fragment and the arguments DirectoryFragment was opened with. */
    fun createViewHolder(fragmentModule: FragmentModule, argumentsWrapper: app.directory3.DirectoryArgumentsWrapper): app.directory3.DirectoryFragmentComponentImpl

    /** The patient workspace screen's graph. */
    fun provide(appModule: AppModule, holder: app.patient.workspace.PatientWorkspaceHolder): app.patient.workspace.PatientWorkspaceComponentImpl

    /** The graph of one patient workspace tab. */
    fun createDeviceCallback(fragmentModule: FragmentModule, holder: app.patient.workspace.PatientDetailsArgsHolder): app.patient.workspace.PatientDetailsComponentImpl

    /** The graph of a joined room: its chat, its listeners and its conversation listener. */
    fun createIntentHandler(conversationRoom: app.alert.cap.ConversationRoom, moduleBase: app.alert.cap.ModuleBase): app.call.CallPresenterProvider

    fun createMediaQueue(fragmentModule: FragmentModule, archiveFragmentHolder: app.search.v2.factory.ArchiveFragmentHolder): app.search.v2.factory.ArchiveOverviewComponent
    /** The inbox ribbon's graph, for the fragment and the view holder InboxRibbonFragment passes. */
    fun createMessageSender(fragmentModule: FragmentModule, inboxRibbonViewHolder: app.inbox.InboxRibbonViewHolder): app.ui.inbox.InboxRibbonComponentImpl
    /** The template confirmation dialog's graph, for the activity and the dialog binding it passes. */
    fun createTopicListener(appModule: app.chat.info.AppModule, dialogBinding: app.events.templates.confirm.DialogBinding): app.events.templates.confirm.ConfirmationDialogComponent
    /** The inbox list's graph, for the fragment module InboxFragment passes. */
    fun inboxComponent(fragmentModule: FragmentModule, inboxModule: InboxModule): InboxComponent

    fun createFileTransfer(appModule: AppModule, fragmentHolder: app.presence.FragmentHolder): PresenceComponent
    fun createCallForwarding(appModule: AppModule, fragmentHolder: app.callforwarding.ui.FragmentHolder): app.callforwarding.ui.CallForwardingComponentImpl

    fun createContactResolver(fragmentModule: FragmentModule, leaveDialogViewRef: app.di.presenter.LeaveDialogViewRef): app.di.presenter.LeaveDialogComponent
    fun alertCompleteComponent(fragmentModule: FragmentModule, alertCompleteViewHolder: alert.complete.dialog.AlertCompleteViewHolder): alert.complete.dialog.ViewComponent

    /** The session timeout dialog's graph. */
    fun plus(fragmentModule: FragmentModule, fragmentHolder: app.sessiontimeout.FragmentHolder): DaggerXmppComponent.ActivityComponent.SessionTimeoutComponentImpl

    /** The help screen's graph. */
    fun createSessionRequest(appModule: AppModule, holder: app.about.HelpActivityHolder): app.about.HelpComponentImpl

    /** The third-party link screen's graph, for the activity that received the link. */
    fun createTimer(appModule: AppModule, holder: app.thirdparty.ThirdPartyActivityHolder): app.thirdparty.ThirdPartyComponentImpl

    /** The about screen's graph. */
    fun createDnsResolver(appModule: AppModule, holder: app.about.AboutActivityHolder): app.about.AboutComponentImpl

    /** The session's location reporting, started with the session and on each screen start. */
    fun getLocationProvider(): app.broadcast.receiver.BroadcastManager

    /** The my-groups screen's graph, for the fragment and the view it hands in. */
    fun withModule(fragmentModule: FragmentModule, viewRefModule: app.di.core.providers.MyGroupsViewRef): app.di.core.providers.MyGroupsComponent
    /** The settings screen's graph, for the fragment and its holder. */
    fun createStreamSession(fragmentModule: FragmentModule, holder: app.settings2.SettingsFragmentHolder): app.settings2.SessionComponentHolder
    /** The inbox tab picker's graph, for the side it was opened with. */
    fun provideSetTabComponent(setTabInput: app.inbox.settab.SetTabInput): app.inbox.settab.SetTabComponentImpl
    /** The recent-duration screen's graph. */
    fun createPingTask(defaults: app.ui.recentduration.RecentDurationDefaults): app.ui.recentduration.RecentDurationComponentImpl

    /** The session's chat listener, registered on the connection at login (ConnectTask). */
    fun getCarbonListener(): app.chat.joined.ChatManager
    /** The session's room invitation listener. */
    fun getEventBus(): app.chat.muc.MucConversationManager
    /** The session's bookmarks, loaded at login. */
    fun getSecureStorage(): app.bookmarks.BookmarkService
    /** The connection's push listeners, attached to it at login. */
    fun getSessionConfig(): app.call.ListenerRegistry
    /** The buffer that incoming messages are batched through. */
    fun getNetworkInfo(): app.conversation.ChatEventHolder
    fun getAccountStore(): app.conversation.ConversationService
    fun getPresenceTracker(): app.contacts.db.tasks.PresenceUpdater
    /** The server features of this connection (the discovery ProvisionHolder's). */
    fun getDataStore(): app.discovery.ServiceFeaturesUpdater
    fun getConnectionManager(): LoginSettings
    fun getClock(): app.config.DeviceSecurityPolicy
    /** The user's group list, kept up to date from the server while the session lasts. */
    fun getSessionState(): UserGroupsMessage
    /** Connection management (modes, reconnection, Wi-Fi lock), started once the session is up. */
    fun getAdapter(): app.connection.mode.ConnectionModeManager
    fun getContactsProvider(): app.login.check.LoginPrerequisites
    /** The server's settings for the app, requested at login. */
    fun getChatStore(): app.conversation.settings.RemoteSettingsLoader
    /** The graph of the connection's carbon and archive listeners. */
    fun createRosterEntry(moduleScope: app.alert.cap.ModuleScope): app.alert.cap.Registry
    /** The inbox search screen's graph, for the fragment and its holder. */
    fun createEndpointConnection(fragmentModule: FragmentModule, searchFragmentHolder: app.inbox.search.SearchFragmentHolder): app.injection.AppComponentImpl.ActivityComponentImpl.InboxSearchComponentImpl
}
