package app.auth.saml

import app.activity.AuthStateStream
import app.activity.SettledState
import app.pin.SignOutMessage
import app.service.connection.XmppServiceConnection
import app.settings.SamlConfigurationData

/**
 * Applies the flags chosen on the settings screen, then either reports a cancel or signs out.
 */
class SamlSettingsHandler
(
	private val eventListener: AuthStateStream,
	private val configurationData: SamlConfigurationData,
	private val xmppConnection: XmppServiceConnection,
)
{
	//if done is pressed, mark sso enable/active how it was set
	fun doneButtonPressed(cancel: Boolean, ssoEnable: Boolean?, ssoActive: Boolean?)
	{
		// A null flag leaves the stored value unchanged.
		if (ssoEnable != null)
			configurationData.ssoEnabled = ssoEnable
		if (ssoActive != null)
			configurationData.samlActive = ssoActive

		//on cancel with a stored SAML domain report the cancellation, otherwise sign out
		if (cancel && configurationData.samlDomain.isNotEmpty())
			// Cancelling without a stored SAML domain falls through to sign-out instead.
			eventListener.eventSubject.onNext(SettledState.Cancelled)

		else
		{
			xmppConnection.sendMessage(SignOutMessage(xmppConnection.replyMessenger).message)
		}
	}

}
