package app.dialpad

import app.alerts.Conversation
import b.f.a.e
import q1.a.h.e.n

object DialpadStateMapper : n<Any, Any> {
    override fun apply(t: Any): Any {
        // A null conversation is allowed through to e.e.
        val conversation = t as Conversation?
        return e.e(conversation)
    }
}
