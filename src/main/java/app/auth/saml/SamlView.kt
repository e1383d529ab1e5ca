/*
 * Declares finish, which SamlAuthPresenter calls on its view after publishing an event.
 */
package app.auth.saml

interface SamlView
{
	fun finish()
}
