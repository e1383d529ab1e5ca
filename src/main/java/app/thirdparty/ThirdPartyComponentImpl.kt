/*
 * Gives the third-party link activity its link handler, built from the connection graph, the
 * application graph it holds, the app module's dialog context and the activity the holder keeps.
 */
package app.thirdparty

import app.chat.info.AppModule
import app.chat.info.NavigationService
import app.connection.DaggerXmppComponent
import app.directory2.CallController
import app.directory2.GroupNameFormatter
import app.roster.search3.MemberService
import app.ui.common.ProgressDialogController
import com.syvario.uc.thirdParty.ThirdPartyIncomingActivity

/**
 * The third-party link screen's graph (XmppComponent's createTimer): the presenter that carries out
 * the link's request, over the activity that received it, the connection graph and the application
 * graph.
 */
class ThirdPartyComponentImpl(private val xmppComponent: DaggerXmppComponent,
                              private val appModule: AppModule,
                              private val holder: ThirdPartyActivityHolder) {

    /**
     * Builds every dependency eagerly, because each get() runs during injection; calling inject
     * again constructs a new presenter and a new CallController, while each provider decides
     * whether its own part is reused.
     */
    fun inject(activity: ThirdPartyIncomingActivity) {
        val a = xmppComponent.appComponent
        // The CallController and its ProgressDialogController over the dialog context are made for
        // this one injection and go only to the presenter.
        val callController = CallController(a.toastNotifierProvider.get(), a.signalingCoreManagerProvider.get(),
                a.signalingNavigationServiceProvider.get(), a.voiceCurrentCallListProvider.get(),
                ProgressDialogController(appModule.dialogContext), a.loggerProvider.get(),
                GroupNameFormatter(a.resourcesProvider.get()), a.engageBroadcastManagerProvider.get())
        // The presenter gets holder.activity directly, plus a new NavigationService over the
        // dialog context and the app event bus.
        activity.linkHandler = ThirdPartyIncomingPresenter(ThirdPartyUrlParser(), xmppComponent.thirdPartyRequestStateProvider.get(),
                xmppComponent.mucConversationManagerProvider.get(), xmppComponent.chatManagerProvider.get(),
                xmppComponent.connectionProvider.get(), a.connectionStateSourceProvider.get(), a.voiceStatusServiceProvider.get(),
                callController, a.settingsStoreProvider.get(), a.samlSettingsHandlerProvider.get(),
                NavigationService(appModule.dialogContext, a.eventBus.get()), MemberService(a.xmppServiceConnectionProvider.get()),
                a.panicBroadcastReceiverProvider.get(), a.contactRepositoryProvider.get(), holder.activity, a.authStateStreamProvider.get(),
                a.samlSettingsProvider.get(), a.analyticsProvider.get(), a.loggerProvider.get())
    }
}
