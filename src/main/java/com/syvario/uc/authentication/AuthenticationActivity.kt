/*
 * Hosts the login flow and relays SAML sign-in results. onCreate pulls dependencies from a
 * login-scoped component, adds the authentication and permission fragments, and forwards throttled
 * auth states to the event bus on the IO scheduler. Results arrive two ways: deep-link intents
 * through onNewIntent store the request id and signal success, while any result for request code
 * 100 disables SSO and signals failure. onDestroy disposes the relay subscription.
 */
package com.syvario.uc.authentication

import android.content.Intent
import android.os.Bundle
import app.activity.AuthStateStream
import app.activity.ResultState
import app.call.AppComponent2
import app.chat.info.AppModule
import app.event.EventBusWrapper
import app.log.Logger2
import app.login.AuthenticationFragment
import app.notify.PermissionFragment
import app.settings.SamlConfigurationData
import app.ui.Analytics
import app.ui.ScreenName
import app.util.FragmentInserter
import app.util.sentinel
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import androidx.appcompat.app.AppCompatActivity
import io.reactivex.rxjava3.disposables.Disposable

class AuthenticationActivity : AppCompatActivity() {
    lateinit var activityUtils: FragmentInserter
    lateinit var analytics: Analytics
    lateinit var samlConfigurationData: SamlConfigurationData
    lateinit var eventBusWrapper: EventBusWrapper
    lateinit var samlEventListener: AuthStateStream
    lateinit var log: Logger2
    /**
     * Starts disposed so onDestroy has something to dispose even before a subscription exists.
     */
    var disposable: Disposable = Disposable.disposed()

    // For SAML
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result of the SAML login request turns SSO off and reports a failure
        if (requestCode == 100) {
            samlConfigurationData.ssoEnabled = false
            samlEventListener.eventSubject.onNext(ResultState.ResultBase.Failure)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.authentication_activity)

        val appComponent = CoreApplication.instance.appComponent
        // The cast assumes scopeMarker returns the login component for this module; anything else
        // throws ClassCastException.
        val component = appComponent.scopeMarker(AppModule(this)) as AppComponent2.LoginComponent

        activityUtils = component.fragmentInserterProvider().get()
        analytics = component.analyticsProvider().get()
        samlConfigurationData = component.accountState().get()
        eventBusWrapper = component.eventBus().get()
        samlEventListener = component.authStateStream().get()
        log = component.appLogger().get()

        // Show authentication container
        activityUtils.addFragmentIfAbsent(R.id.container, create = { AuthenticationFragment() })

        // Show login screen
        activityUtils.addFragmentIfAbsent(R.id.login_screen, create = { PermissionFragment() })
        // Both subscription and delivery run on the IO scheduler, so eventBusWrapper.post is
        // called off the main thread.
        val scheduler = io.reactivex.rxjava3.schedulers.Schedulers.io()
        samlEventListener.throttledStates()
            .subscribeOn(scheduler)
            .observeOn(scheduler)
            .subscribe(
                { state ->
                    eventBusWrapper.post(state)
                },
                {
                    log.error("AuthenticationActivity", "Error when listening to SAML login events")
                })
            .also { disposable = it }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Stops relaying auth states once the activity is gone.
        disposable.dispose()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        if (intent == null) {
            return
        }

        when (intent.scheme) {
            "syvario-login-auth" -> {
                // A login deep link without data is ignored; a missing jwt parameter is stored as
                // an empty request id and is still reported as success.
                val uri = intent.data ?: return
                val jwt = uri.getQueryParameter("jwt") ?: ""

                samlConfigurationData.samlRequestId = jwt

                samlEventListener.eventSubject.onNext(ResultState.ResultBase.Success)
            }

            "syvario-logout-auth" -> {
                // Logout clears both flags but emits no event.
                samlConfigurationData.samlActive = false
                samlConfigurationData.ssoEnabled = false
            }

            else -> sentinel
        }
    }

    override fun onResume() {
        super.onResume()

        // Tracked on every resume, so returning to the activity counts as another Login screen
        // view.
        analytics.trackScreen(this, ScreenName.Login)
    }
}
