package app.apps

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.garvoria.GarvoriaLauncher
import app.chat.info.ActionHandler
import app.log.Logger2
import app.ui.Analytics
import app.ui.common.AlertDialogHelper
import app.util.UriUtils
import com.syvario.uc.R

/**
 * `AppsActionHandler` is the class that processes an [AppsAction] and then launches the required
 * third-party app. .
 *  @property context The current Android [Context].
 *  @property garvoriaService The [GarvoriaLauncher] associated with this handler.
 *  @property log The application [Logger2].
 *  @property uriUtils The associated [UriUtils]
 *  @property vinaDialogService The associated [AlertDialogHelper] for alerts in this view.
 */
class AppsActionHandler(
    private val context: Context,
    private val garvoriaService: GarvoriaLauncher,
    private val log: Logger2,
    private val uriUtils: UriUtils,
    internal val vinaDialogService: AlertDialogHelper,
    private val analytics: Analytics,
    private val appsLaunchResources: AppsLaunchResources
) : ActionHandler<AppsAction> {

    /**
     * Only the two known action types are handled; any other subtype is silently ignored.
     */
    override fun handle(action: AppsAction) {
        // Figure out what kind of action we have here.
        if (action is OpenGarvoria) {
            // Garvoria launch failures are logged only, with no alert shown to the user.
            try {
                garvoriaService.openGarvoria(action.unit, action.bed, action.siteId, action.time, action.mrn)
            } catch (e: Exception) {
                log.error(logTag, "Failure while opening Garvoria", e)
            }
        } else if (action is OpenThirdPartyApp) {
            log.info(logTag, "Opening URL ${action.appURL}")
            analytics.logEvent("OpenThirdPartyApp")
            val appWasOpened = openThirdPartyApp(action.appURL)

            // The failure alert appears only when the URL cannot be opened; startActivity
            // exceptions are not caught here.
            if (!appWasOpened) {
                vinaDialogService.showAlert(
                    appsLaunchResources.resources.getString(R.string.third_party_apps_launched_failed_title),
                    appsLaunchResources.resources.getString(R.string.third_party_apps_launched_failed_message),
                    AlertDismissListener(this),
                    null
                )
            }
        }
    }

    private fun openThirdPartyApp(appUrl: String): Boolean{
        // Checked first so startActivity is never reached for a URL no app can open.
        if( uriUtils.canOpenUrl(appUrl)) {
            val intent = Intent()
            // NEW_TASK is required because the context may not be an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

            // Added after the assignment above so NEW_TASK is kept alongside these flags.
            intent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TASK
                    or Intent.FLAG_ACTIVITY_NO_ANIMATION
            )
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(appUrl).normalizeScheme()
            context.startActivity(intent)
            return true
        }
        return false
    }

    companion object {
        private const val logTag = "AppsActionHandler"
    }

}
