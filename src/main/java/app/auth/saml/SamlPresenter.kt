/*
 * Declares the two calls SamlAuthPresenter implements: receiving a transient result and requesting
 * authentication.
 */
package app.auth.saml

import app.activity.ResultState

interface SamlPresenter
{
	fun onSamlEvent(event: ResultState.Transient)
	fun requestAuthentication()
}
