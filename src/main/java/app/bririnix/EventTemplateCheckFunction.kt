package app.bririnix

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function
import org.jivesoftware.smack.packet.IQ

/**
 * Maps the Iq received from server to an Error if IQ type is not result
 */
object EventTemplateCheckFunction : Function<Any, Completable> {
    override fun apply(t: Any): Completable {
        val iq = t as IQ
        // A result type completes normally; any other type fails with a RuntimeException.
        return if (iq.j_2 == IQ.Type.d) q1.a.h.f.e.a.g.b else q1.a.h.f.e.a.h(RuntimeException())
    }
}
