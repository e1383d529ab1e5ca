/*
 * Holds the Context used to register the receiver, plus the three reported call states.
 */
package app.cellular

import android.content.Context

class CallStateSource(val context: Context) {
    enum class CallState {
        RINGING,
        ANSWERED,
        IDLE
    }
}
