/*
 * An RxJava Function that takes each Conversation and returns the result of e.e called with it,
 * typed as nullable.
 */
package app.dialpad

import app.alerts.Conversation
import b.f.a.e
import io.reactivex.rxjava3.functions.Function

object DialpadStateMapper : Function<Conversation, e<Conversation?>> {
    override fun apply(t: Conversation): e<Conversation?> {
        val conversation = t as Conversation?
        return e.e(conversation)
    }
}
