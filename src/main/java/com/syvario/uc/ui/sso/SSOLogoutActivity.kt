/*
 * Drives SSO logout behind a progress layout: a SAML presenter is taken from the application's
 * dependency component, bound to this activity, and told to start authentication at once. Later
 * events return through new intents and activity results and reach the presenter as transient
 * result states.
 */
package com.syvario.uc.ui.sso

import android.content.Intent
import android.os.Bundle
import app.activity.ResultState
import app.auth.saml.SamlPresenter
import app.auth.saml.SamlView
import app.auth.saml.SsoLogoutHolder
import app.chat.info.AppModule
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import androidx.appcompat.app.AppCompatActivity

class SSOLogoutActivity : AppCompatActivity(), SamlView {
    lateinit var presenter: SamlPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_progress_dialog)
        with(CoreApplication.instance) {
            presenter = appComponent.samlCallback(
                AppModule(this@SSOLogoutActivity),
                SsoLogoutHolder(this@SSOLogoutActivity)
            ).holderPresenterProvider.get()
        }

        presenter.requestAuthentication()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.apply {
            // Only intents with this scheme report Waiting; any other scheme is ignored.
            if (scheme == "syvario-logout-app") {
                presenter.onSamlEvent(ResultState.Transient.Waiting)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded as Retrying whatever resultCode or data hold.
        if (requestCode == 101) {
            presenter.onSamlEvent(ResultState.Transient.Retrying)
        }
    }
}
