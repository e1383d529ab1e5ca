/*
 * Starts a Genie call for a voicemail id via VoicemailAction.
 */
package app.voice.call3

class VoicemailIdHandler(val controller: GenieSession): (String) -> Unit {
    override fun invoke(p1: String) {
        this.controller.startGenieCall(VoicemailAction(this, p1))
    }
}
