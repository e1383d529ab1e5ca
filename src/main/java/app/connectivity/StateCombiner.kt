/*
 * Folds XMPP status, signaling state and the token Optional into a ConnectedStatus for
 * ConnectionStateSource's combineLatest.
 */
package app.connectivity

import app.connection.XmppConnectionComponentStatus
import app.signaling.connection.ConnectionState
import io.reactivex.rxjava3.functions.Function3
import b.f.a.e as Optional

class StateCombiner<T1, T2, T3, R> : Function3<T1, T2, T3, R> {
    override fun apply(state: T1, connState: T2, tokenSrc: T3): R {
        // These bare casts act as smart casts; an argument of another type throws
        // ClassCastException here.
        tokenSrc as Optional<String>
        connState as ConnectionState
        state as XmppConnectionComponentStatus

        return ConnectedStatus(
            tokenSrc.isPresent,
            state.xmppStatus,
            connState
        ) as R
    }
}
