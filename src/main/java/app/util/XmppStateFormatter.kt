/*
 * Formats a connection state as [XMPPState][state] using the state's string form.
 */
package app.util

import app.connection.ConnectionState2

object XmppStateFormatter {

    @JvmStatic
    fun formatState(state: ConnectionState2): String {
        return "[XMPPState][$state]"
    }
}
