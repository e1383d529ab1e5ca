/*
 * Starts a Genie call on the session, driven by a CallPressAction.
 */
package app.voice.call3

class CallPressDispatcher(val controller: GenieSession): () -> Unit {
    override fun invoke(): Unit {
        this.controller.startGenieCall(CallPressAction(this))
    }
}
