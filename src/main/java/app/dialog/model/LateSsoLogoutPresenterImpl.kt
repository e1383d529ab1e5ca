/*
 * Starts a SAML logout for the configured domain, passing true as the launcher's second argument;
 * the presenter keeps no state of its own.
 */
package app.dialog.model

import app.activity.SamlLauncher
import app.settings.SamlConfigurationData
import javax.inject.Inject

class LateSsoLogoutPresenterImpl @Inject constructor(
    private val samlAuthenticationService: SamlLauncher,
    private val samlConfigurationData: SamlConfigurationData,
) : LateSsoLogoutPresenter {
    override fun loginWithSaml() {
        samlAuthenticationService.startLogout(samlConfigurationData.samlDomain, true)
    }
}
