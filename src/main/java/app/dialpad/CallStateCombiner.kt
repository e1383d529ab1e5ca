/*
 * Turns a voice status and a wrapped conversation into a Boolean that enables or disables the call
 * button. The casts are unchecked, so callers must pass these types and use Boolean for R.
 */
package app.dialpad

import app.alerts.Conversation
import app.voice.call3.VoiceStatus
import io.reactivex.rxjava3.functions.BiFunction

class CallStateCombiner<T1, T2, R> : BiFunction<T1, T2, R> {
    override fun apply(t1: T1, t2: T2): R {
        val voice = t1 as VoiceStatus
        val conversation = t2 as b.f.a.e<Conversation>
        //Apply business rule for enabling call button
        return (if (conversation.c())
            (voice.isCallReady && !conversation.b().isExpired())
        else
            voice.isCallReady) as R
    }
}
