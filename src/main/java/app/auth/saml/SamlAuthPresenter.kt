/*
 * Bridges SAML results to the auth event stream. onSamlEvent publishes a transient state and then
 * closes the view. requestAuthentication starts a logout against the configured SAML domain.
 */
package app.auth.saml

import app.activity.AuthStateStream
import app.activity.ResultState
import app.activity.SamlLauncher
import app.settings.SamlConfigurationData

class SamlAuthPresenter
(
	private val authService: SamlLauncher,
	private val configData: SamlConfigurationData,
	private val view: SamlView,
	private val eventListener: AuthStateStream,
): SamlPresenter
{

	override fun onSamlEvent(event: ResultState.Transient)
	{
			eventListener.eventSubject.onNext(event)
			view.finish()
	}

	override fun requestAuthentication()
	{
		authService.startLogout(configData.samlDomain, false)

	}


}
