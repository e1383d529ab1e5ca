/*
 * Checks the RECORD_AUDIO runtime permission and, when it is denied, has the connection service
 * stop with a microphone error message. The service is fetched from the provider on each use. The
 * secondary constructor wraps a ready instance in a provider that always returns it.
 */
package app.call.incoming2

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.connection.ConnectionService
import app.connection.MicPermissionReporter
import app.log.Logger2
import com.syvario.uc.R

class MicrophonePermissionChecker(
    private val context: Context,
    private val connectionServiceProvider: javax.inject.Provider<ConnectionService>,
    private val log: Logger2
) {

    constructor(context: Context, connectionService: ConnectionService, log: Logger2) :
            this(context, javax.inject.Provider { connectionService }, log)

    /** Taken when first needed, so the app's start does not build the connection graph. */
    private val connectionService: ConnectionService
        get() = connectionServiceProvider.get()

    val isMicrophonePermissionGranted: Boolean
        get() {
            // Read fresh on each access, since the user can grant or revoke the permission while
            // the app runs; each result is logged.
            val granted = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
            log.debug("MicroPhonePermissionChecker", "Microphone Permission Enabled = $granted")
            return granted
        }

    fun showMicrophoneDeniedError() {
        connectionService.stopWithMessage(
            R.string.error_message_microphone_permission_denied,
            MicPermissionReporter(connectionService.notificationHelper)
        )
    }
}
