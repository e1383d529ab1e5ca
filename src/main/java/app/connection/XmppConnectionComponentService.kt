package app.connection

import b.f.a.e as Optional
import q1.a.h.b.Observable
import q1.a.h.b.Single
import q1.a.h.e.Function
import q1.a.h.e.Predicate
import q1.a.h.f.e.e.n0
import q1.a.h.f.e.e.t
import q1.a.h.m.Schedulers
import q1.a.h.n.c
import java.util.concurrent.TimeUnit
import xmpp.reconnect.t0

open class XmppConnectionComponentService {
    @JvmField
    val statusSubject = c.w0<XmppConnectionStatus>(1).t0()
    @JvmField
    var connectionComponent: XmppComponent? = null
    @JvmField
    var status = ConnectionState2.INACTIVE
    private object XmppConnectionExtractor : Function<XmppComponent, t0> {
        override fun apply(component: XmppComponent): t0 = component.connection
    }

    private object ConnectedStateMapper : Function<XmppConnectionStatus, Boolean> {
        override fun apply(connectionStatus: XmppConnectionStatus): Boolean = connectionStatus.xmppStatus.isConnectedOrPausing
    }

    private object ComponentExtractor : Function<XmppConnectionStatus, XmppComponent> {
        override fun apply(connectionStatus: XmppConnectionStatus): XmppComponent = connectionStatus.xmppConnectionComponent!!
    }

    private object OptionalWrapper : Function<XmppComponent?, Optional<XmppComponent>> {
        override fun apply(component: XmppComponent?): Optional<XmppComponent> {
            return Optional.e(component)
        }
    }

    /**
     * Waits at most 500 ms for a usable component and blocks the caller; on timeout the default
     * empty Optional is returned instead of an error.
     */
    open fun getConnectionComponent(): Optional<XmppComponent> =
        observeConnectionComponent()
            .l0(500, TimeUnit.MILLISECONDS, Schedulers.c)
            .R(OptionalWrapper)
            .Y(Optional.b_4)
            .blockingFirst()

    /**
     * Emits a component only once the status is at least ACTIVE and a component is present, so the
     * non-null assertion in ComponentExtractor cannot fail.
     */
    open fun observeConnectionComponent(): Observable<XmppComponent> =
        n0(
            t(
                t(observeStatus(), ConnectionStatePredicate.AT_LEAST_ACTIVE),
                ConnectionStatePredicate.HAS_COMPONENT
            ),
            ComponentExtractor
        )

    /**
     * Collapses CONNECTED and PAUSING into true, and repeated values are dropped so subscribers
     * see only real changes.
     */
    open fun observeConnected(): Observable<Boolean> =
        observeStatus().R(ConnectedStateMapper).distinctUntilChanged()

    open fun observeStatus(): Observable<XmppConnectionStatus> =
        statusSubject.h0(Schedulers.c).distinctUntilChanged()

    /**
     * Fails with a timeout error if no active component appears within 3 seconds.
     */
    open val xmppConnectionSingle: Single<t0>
        get() {
            return observeConnectionComponent()
                .l0(3, TimeUnit.SECONDS, Schedulers.b)
                .R(XmppConnectionExtractor)
                .firstOrError()
        }

    /**
     * Publishes only on an actual change; the current component is captured with the status, so it
     * must be assigned before this call.
     */
    open fun setStatus(status: ConnectionState2) {
        if (this.status != status) {
            this.status = status
            statusSubject.d(XmppConnectionStatus(status, connectionComponent))
        }
    }

    /**
     * One class serves both predicates, chosen by index; any index other than 0 or 1 throws.
     */
    private class ConnectionStatePredicate private constructor(private val index: Int) : Predicate<XmppConnectionStatus> {
        override fun test(obj: XmppConnectionStatus): Boolean {
            when (index) {
                // Relies on ConnectionState2 ordering: every state declared after ACTIVE counts as
                // active.
                0 -> return obj.xmppStatus >= ConnectionState2.ACTIVE
                1 -> return obj.xmppConnectionComponent != null
                else -> throw NullPointerException()
            }
        }

        companion object {
            val AT_LEAST_ACTIVE = ConnectionStatePredicate(0)
            val HAS_COMPONENT = ConnectionStatePredicate(1)
        }
    }
}
