/*
 * Decides whether location can be used. Below Android P it always answers true; from P on, it
 * needs location enabled in LocationManager and ACCESS_FINE_LOCATION granted.
 */
package app.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build

class LocationServiceChecker(private val locationManager: LocationManager, val context: Context) {

    companion object {
        @JvmStatic
        fun isLocationAvailable(checker: LocationServiceChecker): Boolean {
            // isLocationEnabled exists only from API 28, so older releases skip every check, the
            // permission test included.
            return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                true
            } else {
                checker.locationManager.isLocationEnabled &&
                        androidx.core.content.ContextCompat.checkSelfPermission(
                                checker.context,
                                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            }
        }
    }
}
