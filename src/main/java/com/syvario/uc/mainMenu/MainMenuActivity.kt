/*
 * Hosts MainMenuFragment inside the generic layout. onCreate fills the BaseActivity fields from a
 * container built with AppModule(this) and turns on the action bar's up button and title. It adds
 * the fragment only on first creation and always adds the common menu actions.
 */
package com.syvario.uc.mainMenu

import android.os.Bundle
import app.callstatus.BaseActivity
import app.chat.info.AppModule
import app.mainmenu.MainMenuFragment
import app.ui.ScreenName
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication

/**
 * Activity to hold the Main Menu Fragment
 */
class MainMenuActivity : BaseActivity() {

    override fun getThemeConfig() = ScreenName.MainMenu

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must supply activity_generic_container, which is the target of the fragment
        // add below.
        setContentView(R.layout.activity_generic)
        // Most fields come from providers, but sessionGuard and statusTracker come from factory
        // calls instead.
        val container = CoreApplication.instance.appComponent
            .mainMenuNavigator(AppModule(this))
        themeManager = container.appComponent.analyticsProvider.get()
        viewModel = container.callStatusBarProvider.get()
        configurationRepository = container.appComponent.connectionStateSourceProvider.get()
        databaseHelper = container.corruptionRecoveryContextProvider.get()
        navigator = container.chatNavigatorProvider.get()
        preferences = container.appComponent.settingsStoreProvider.get()
        subscriptionManager = container.appComponent.engageBroadcastManagerProvider.get()
        conversationManager = container.appComponent.alertSubscriptionHubProvider.get()
        sessionGuard = app.call.AppComponent2.createNetworkClient(container.appComponent)
        statusTracker = container.createAlertBroadcastReceiver()
        lifecycleObserver = container.joinRoomReceiverProvider.get()
        sipManager = container.appComponent.eventBus.get()
        loginChecker = container.appComponent.authenticationGateProvider.get()
        webRtcManager = container.appComponent.videoCallStateProvider.get()
        callRouter = container.appComponent.logoutEverywhereProvider.get()
        stateRepository = container.appComponent.authStateStreamProvider.get()
        // Both calls are skipped when there is no support action bar.
        supportActionBar ?.setDisplayHomeAsUpEnabled(true)
        supportActionBar ?.setDisplayShowTitleEnabled(true)
        // add only on first creation: after recreation the fragment manager restores the old
        // fragment itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().apply {
                add(R.id.activity_generic_container, MainMenuFragment(), "MainMenuFragmentTag")
            }.commit()
        }

        // Runs on every creation, unlike the fragment add above.
        addCommonMenuActions()
    }

}
