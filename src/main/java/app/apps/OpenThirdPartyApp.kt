/*
 * Third-party launch action carrying the URL that AppsActionHandler checks and opens.
 */
package app.apps

data class OpenThirdPartyApp(
    val appURL: String
) : AppsAction()
