package app.contact.binder

import android.view.View
import app.connectivity.ConnectivityState

/**
 * Shows the connection state in a snackbar on the row that was tapped while it can't act.
 */
internal class ViewBindAction(private val binder: ContactBinder, private val view: View) : (ConnectivityState) -> Unit {
    override fun invoke(state: ConnectivityState) {
        binder.vinaSnackbar.showStateMessage(view, state)
    }
}
