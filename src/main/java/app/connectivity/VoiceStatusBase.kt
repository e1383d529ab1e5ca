package app.connectivity

import android.view.View
import com.google.android.material.snackbar.Snackbar

/**
 * Makes the app's snackbars: the message, a dismiss action in the given colour, and how long it
 * stays.
 */
open class VoiceStatusBase {
    open fun createSnackbar(view: View, message: String, dismissText: String, actionTextColor: Int, durationMillis: Int): Snackbar {
        val snackbar = Snackbar.make(view, message, durationMillis)
        snackbar.setAction(dismissText) { snackbar.dismiss() }
        snackbar.setActionTextColor(actionTextColor)
        return snackbar
    }
}
