/*
 * Bundles system services, permission dialogs, a logger and a context into one object passed in
 * place of six references.
 */
package app.notify

import android.app.NotificationManager
import android.content.Context
import android.location.LocationManager
import android.os.PowerManager
import app.log.Logger2

class SystemServices(
    val powerManager:PowerManager,
    val notificationManager:NotificationManager,
    val permissionDialog:PermissionDialogs,
    val locationManager:LocationManager,
    val log:Logger2,
    val context:Context
)
