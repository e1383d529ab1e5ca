/*
 * Combines five readiness signals into one Boolean. Each untyped argument is cast to its expected
 * type, so a wrong type throws ClassCastException.
 */
package app.connectivity

import io.reactivex.rxjava3.functions.Function5
import b.f.a.e as Optional

class ReadinessCombiner<T1, T2, T3, T4, T5, R> : Function5<T1, T2, T3, T4, T5, R> {
    override fun apply(
        tokenState: T1,
        guidState: T2,
        xmppSessionEstablished: T3,
        xmppSessionDiscovered: T4,
        thunderSocketClosed: T5
    ): R {
        val tokenPresent = (tokenState as Optional<*>).isPresent
        val guid = guidState as Boolean
        val xmppConnected = xmppSessionEstablished as Boolean
        val xmppDiscoveryComplete = xmppSessionDiscovered as Boolean
        val thunderSocketClosed = thunderSocketClosed as Boolean

        // Ready only while thunderSocketClosed is false and either guid is true or token, XMPP
        // connection and discovery all hold; e.g. no token but guid true gives true.
        return ((tokenPresent && xmppConnected && xmppDiscoveryComplete && !thunderSocketClosed) ||
                (guid && !thunderSocketClosed)) as R
    }
}
