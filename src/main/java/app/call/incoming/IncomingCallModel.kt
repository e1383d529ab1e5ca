package app.call.incoming

/**
 * Model object holding data relating to the incoming call
 */
data class IncomingCallModel(
    val sessionId : String,
    val callId : String,
    val wasAppInBackground : Boolean
)
