package app.dialpad

import app.alerts.Conversation
import b.f.a.e
import io.reactivex.rxjava3.functions.Function

object DialpadStateMapper : Function<Any, Any> {
    override fun apply(t: Any): Any {
        // A null conversation is allowed through to e.e.
        val conversation = t as Conversation?
        return e.e(conversation)
    }
}
