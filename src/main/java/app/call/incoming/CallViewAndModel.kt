/*
 * Holds an incoming-call view together with its call model.
 */
package app.call.incoming

class CallViewAndModel(
    val view: IncomingCallView,
    val model: IncomingCallModel
)
