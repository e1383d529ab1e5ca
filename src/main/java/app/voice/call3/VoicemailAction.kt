/*
 * Produces the Completable for a voicemail call: sends "CallPress" with "voicemail:" plus the id
 * and passes the shared stream to awaitCallStart.
 */
package app.voice.call3

import io.reactivex.rxjava3.core.Completable

internal class VoicemailAction(private val handler: VoicemailIdHandler, private val voicemailId: String): () -> Completable {
    override fun invoke(): Completable =
            with(handler.controller.signalingManager) {
                awaitCallStart(signalingConnection.send("CallPress", "voicemail:$voicemailId")
                        .publish()
                        .autoConnect())
            }
}
