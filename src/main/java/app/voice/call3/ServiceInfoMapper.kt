package app.voice.call3

import app.connection.XmppComponent
import app.signaling.externalcall.CallIq
import app.signaling.externalcall.CallResult
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.Callable

/**
 * Asks the server's external-call service, over the component's connection, to ring the user's
 * phone into the given voicemail (the same "voicemail:" target a VoIP CallPress uses).
 */
class ServiceInfoMapper(private val voicemailId: String) : Function<XmppComponent, Single<CallResult>> {
    override fun apply(component: XmppComponent): Single<CallResult> {
        val connection = component.connection()
        return connection.F(Callable { CallIq(connection.user, connection.serviceName, false, false, "voicemail:$voicemailId", null) },
            CallResult::class.java)
    }
}
