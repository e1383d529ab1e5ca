/*
 * Shows the shared OK/Cancel dialog used by the permission requests and opens the matching system
 * settings screens. Every method works through the held context, and permissionResources lets
 * callers read the dialog strings.
 */
package app.notify

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.annotation.RequiresApi
import app.ui.common.DialogBuilder
import com.syvario.uc.R

class PermissionDialogs(val permissionResources: PermissionResources, private val context: Context) {

    fun showDialog(title: String?, message: String?, okListener: DialogInterface.OnClickListener, cancelListener: DialogInterface.OnClickListener) {
        // A null message becomes an empty string, while the title is passed unchanged. The
        // caller's listeners decide what each button does.
        DialogBuilder(context, R.style.Theme_Syvario_AlertDialog)
            .setTitleAndMessage(title, message ?: "")
                .setPositiveButton(android.R.string.ok, okListener)
                .setNegativeButton(android.R.string.cancel, cancelListener)
                .createDialog().show()
    }
    //region Navigation
    fun navigateLocationSettings() {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        context.startActivity(intent)
    }

    fun navigateDndSettings() {
        val intent = Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS)
        context.startActivity(intent)
    }

    @RequiresApi(Build.VERSION_CODES.M)
    fun navigateBatteryOptimization() {
        // The package: URI built from the context's package name names this app as the one to
        // exempt.
        val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:${context.packageName}"))
        context.startActivity(intent)
    }
    //endregion

}
