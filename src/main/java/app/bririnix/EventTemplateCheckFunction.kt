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
        return if (iq.type == IQ.Type.RESULT) Completable.complete() else Completable.error(RuntimeException())
    }
}
