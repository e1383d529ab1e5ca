/*
 * Publishes the connection status and the current XmppComponent as a stream. setStatus stores a
 * new state and emits it, paired with connectionComponent, into a replay subject of size one. The
 * observe methods derive filtered views from that stream. The getters wait on those views with
 * timeouts and return an empty Optional or a failed Single when no active component shows up in
 * time.
 */
package app.connection

import b.f.a.e as Optional
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.ReplaySubject
import java.util.concurrent.TimeUnit
import xmpp.reconnect.t0

open class XmppConnectionComponentService {
    @JvmField
    val statusSubject = ReplaySubject.createWithSize<XmppConnectionComponentStatus>(1).toSerialized()
    @JvmField
    var connectionComponent: XmppComponent? = null
    @JvmField
    var status = ConnectionState2.INACTIVE
    private object XmppConnectionExtractor : Function<XmppComponent, t0> {
        override fun apply(component: XmppComponent): t0 = component.connection()
    }

    private object ConnectedStateMapper : Function<XmppConnectionComponentStatus, Boolean> {
        override fun apply(connectionStatus: XmppConnectionComponentStatus): Boolean = connectionStatus.xmppStatus.isConnectedOrPausing
    }

    private object ComponentExtractor : Function<XmppConnectionComponentStatus, XmppComponent> {
        override fun apply(connectionStatus: XmppConnectionComponentStatus): XmppComponent = connectionStatus.xmppConnectionComponent!!
    }

    private object OptionalWrapper : Function<XmppComponent?, Optional<XmppComponent>> {
        override fun apply(component: XmppComponent?): Optional<XmppComponent> {
            return Optional.e(component)
        }
    }

    /**
     * Blocks the caller up to 500 ms for the first active component. On timeout it returns
     * Optional.empty() instead of failing.
     */
    open fun getConnectionComponent(): Optional<XmppComponent> =
        observeConnectionComponent()
            .timeout(500, TimeUnit.MILLISECONDS, Schedulers.io())
            .map(OptionalWrapper)
            .onErrorReturnItem(Optional.empty())
            .blockingFirst()

    /**
     * Emits a component only for statuses at or above ACTIVE in ConnectionState2's ordering that
     * also carry a non-null component.
     */
    open fun observeConnectionComponent(): Observable<XmppComponent> =
        observeStatus()
            .filter(ConnectionStatePredicate.AT_LEAST_ACTIVE)
            .filter(ConnectionStatePredicate.HAS_COMPONENT)
            .map(ComponentExtractor)

    /**
     * Repeats are dropped, so a value is emitted only when the connected-or-pausing flag flips.
     */
    open fun observeConnected(): Observable<Boolean> =
        observeStatus().map(ConnectedStateMapper).distinctUntilChanged()

    /**
     * Each call builds a new observable subscribed on the io scheduler that drops consecutive
     * equal statuses.
     */
    open fun observeStatus(): Observable<XmppConnectionComponentStatus> =
        statusSubject.subscribeOn(Schedulers.io()).distinctUntilChanged()

    /**
     * Works like getComponent() but maps to the component's connection. It errors with a timeout
     * if no component arrives within 3 seconds.
     */
    open val xmppConnectionSingle: Single<t0>
        get() {
            return observeConnectionComponent()
                .timeout(3, TimeUnit.SECONDS, Schedulers.computation())
                .map(XmppConnectionExtractor)
                .firstOrError()
        }

    /**
     * The first active component; fails with a timeout error if none appears within 3 seconds.
     */
    open fun getComponent(): Single<XmppComponent> =
        observeConnectionComponent()
            .timeout(3, TimeUnit.SECONDS, Schedulers.computation())
            .firstOrError()

    /**
     * Example: with status CONNECTED, setStatus(CONNECTED) does nothing. setStatus(DISCONNECTED)
     * stores the new state and emits (DISCONNECTED, connectionComponent).
     */
    open fun setStatus(status: ConnectionState2) {
        if (this.status != status) {
            this.status = status
            statusSubject.onNext(XmppConnectionComponentStatus(status, connectionComponent))
        }
    }

    /**
     * Index 0 compares the state against ACTIVE, and index 1 checks for a component. The private
     * constructor limits instances to the two in the companion.
     */
    private class ConnectionStatePredicate private constructor(private val index: Int) : Predicate<XmppConnectionComponentStatus> {
        override fun test(status: XmppConnectionComponentStatus): Boolean {
            when (index) {
                0 -> return status.xmppStatus >= ConnectionState2.ACTIVE
                1 -> return status.xmppConnectionComponent != null
                else -> throw NullPointerException()
            }
        }

        companion object {
            val AT_LEAST_ACTIVE = ConnectionStatePredicate(0)
            val HAS_COMPONENT = ConnectionStatePredicate(1)
        }
    }
}
