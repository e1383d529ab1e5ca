/*
 * Reports whether this app's own process is running with foreground importance, by scanning the
 * processes that ActivityManager lists.
 */
package app.util

import android.app.ActivityManager
import android.content.Context
import app.log.Logger2

class ForegroundChecker(
    private val context: Context,
    private val log: Logger2,
) {

    fun isAppInForeground(): Boolean {
        try {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // A null process list counts as not in the foreground.
            activityManager.runningAppProcesses?.let { runningProcesses ->
                for (appProcess in runningProcesses) {
                    if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                        appProcess.processName == context.packageName
                    ) {
                        return true
                    }
                }
            }
        } catch (exc: Exception) {
            // Any failure is logged and answered with true, the foreground result.
            log.error("SysUtils", "Cannot detect is app on foreground", exc)
            return true
        }
        return false
    }
}
