/*
 * Opens SAML login and logout pages in the browser for a host activity. Each method appends the
 * device id and an app redirect target to the given URL. It marks the view intent as a Custom Tabs
 * launch and starts it for a result, so the activity can tell the outcome apart by request code.
 */
package app.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import app.device.network.DeviceInformation
import app.log.Logger2
import app.util.UriUtils

open class SamlLauncher(
    private val activity: Activity,
    uriUtils: UriUtils,
    private val deviceInformation: DeviceInformation,
    private val log: Logger2
) {

    /**
     * An empty URL is only logged; no intent is started.
     */
    fun startLogin(url: String) {
        if (url.isEmpty()) {
            log.debug(TAG, "SAML Login URL cannot be empty")
            return
        }
        val fullUrl = "$url?deviceid=${deviceInformation.getDeviceId()}&redirect_to=$SAML_SCHEME://$SAML_HOST"
        val parsedUrl = Uri.parse(fullUrl)
        val intent = Intent(START_BROWSER_ACTION)
        // A fresh intent has no session extra, so this always runs; a null binder under the Custom
        // Tabs session key asks the browser to open a Custom Tab without a bound session.
        if (!intent.hasExtra(EXTRA_SESSION)) {
            val bundle = Bundle()
            val nullBinder: IBinder? = null
            bundle.putBinder(EXTRA_SESSION, nullBinder)
            intent.putExtras(bundle)
        }
        intent.putExtra(EXTRA_ENABLE_INSTANT_APPS, true)
        val startIntentBundle = Bundle()
        intent.putExtras(startIntentBundle)
        intent.data = parsedUrl
        activity.startActivityForResult(intent, LOGIN_REQUEST_CODE)
    }

    /**
     * Same intent setup as startLogin, but it picks the redirect scheme from the flag and uses the
     * logout request code.
     */
    fun startLogout(url: String, doLogoutApp: Boolean) {
        if (url.isEmpty()) {
            log.debug(TAG, "SAML Logout URL cannot be empty")
            return
        }
        // doLogoutApp true selects the logout-auth scheme, and false selects the logout-app
        // scheme; both use the same host.
        val scheme = if (doLogoutApp) "${LOGOUT_AUTH_SCHEME}://$LOGOUT_HOST" else "${LOGOUT_APP_SCHEME}://$LOGOUT_HOST"
        val fullUrl = "$url?deviceid=${deviceInformation.getDeviceId()}&redirect_to=${scheme}"
        val parsedUrl = Uri.parse(fullUrl)
        val intent = Intent(START_BROWSER_ACTION)
        if (!intent.hasExtra(EXTRA_SESSION)) {
            val bundle = Bundle()
            val nullBinder: IBinder? = null
            bundle.putBinder(EXTRA_SESSION, nullBinder)
            intent.putExtras(bundle)
        }
        intent.putExtra(EXTRA_ENABLE_INSTANT_APPS, true)
        val startIntentBundle = Bundle()
        intent.putExtras(startIntentBundle)
        intent.data = parsedUrl
        activity.startActivityForResult(intent, LOGOUT_REQUEST_CODE)
    }

    companion object {
        private const val TAG = "SAMLAuthenticationService"
        private const val START_BROWSER_ACTION = "android.intent.action.VIEW"
        private const val EXTRA_SESSION = "android.support.customtabs.extra.SESSION"
        private const val EXTRA_ENABLE_INSTANT_APPS = "android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS"
        private const val SAML_SCHEME = "syvario-login-auth"
        private const val SAML_HOST = "saml/auth"
        private const val LOGOUT_AUTH_SCHEME = "syvario-logout-auth"
        private const val LOGOUT_APP_SCHEME = "syvario-logout-app"
        private const val LOGOUT_HOST = "saml/auth"
        /**
         * startActivityForResult hands these codes back to the activity's result callback to tell
         * login from logout.
         */
        private const val LOGIN_REQUEST_CODE = 100
        private const val LOGOUT_REQUEST_CODE = 101
    }
}
