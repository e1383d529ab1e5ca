package app.apps

/**
 * `AppsAction` models an action that is performed by the app when an item has been clicked in the
 * apps list. So for example, if a third party app needs to be launched, the
 * [OpenThirdPartyApp] class will contain the details for generating that launch.
 */
sealed class AppsAction
