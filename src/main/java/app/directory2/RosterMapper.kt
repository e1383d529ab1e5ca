/*
 * Exposes an RxJava Function that passes each Conversation to b.f.a.e.e.
 */
package app.directory2

import app.alerts.Conversation

val RosterMapper = io.reactivex.rxjava3.functions.Function<Conversation, Any> { conv -> b.f.a.e.e(conv) }
