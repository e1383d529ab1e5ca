/*
 * Maps a ConnectedStatus to its isXmppConnected flag, for use in an RxJava map step.
 */
package app.mainmenu

import app.connectivity.ConnectedStatus
import io.reactivex.rxjava3.functions.Function

internal object MainMenuStateMapper : Function<ConnectedStatus, Boolean> {
    override fun apply(status: ConnectedStatus): Boolean {
        return status.isXmppConnected
    }
}
