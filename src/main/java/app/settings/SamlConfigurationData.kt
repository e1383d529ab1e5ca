/*
 * Holds mutable SAML state. isSamlReady requires samlActive and a non-empty samlDomain.
 */
package app.settings

class SamlConfigurationData
{
	var ssoEnabled = true
	var samlActive = false

	var samlEndpoint = ""
	var samlDomain = ""
	var samlRequestId = ""
	var authenticated = false
	var samlAttributes = HashMap<String, Boolean>()

	fun isSamlReady() = samlActive && samlDomain.isNotEmpty()

	// Resets only the request fields; ssoEnabled, samlActive and authenticated keep their values.
	fun clearSamlState()
	{
		samlEndpoint = ""
		samlDomain = ""
		samlRequestId = ""
		samlAttributes.clear()
	}
}
