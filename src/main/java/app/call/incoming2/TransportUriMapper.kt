/*
 * Maps each Boolean trigger, whatever its value, to the gateways of one transport. It passes
 * observeGateways the gateway table's change stream, started with Uri.EMPTY so a first load comes
 * without waiting for a change.
 */
package app.call.incoming2

import android.net.Uri
import app.discovery.signaling.Protocol
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function

class TransportUriMapper(private val loader: SignalingGatewayManager, private val transport: Protocol) : Function<Boolean, Flowable<List<GatewayRecord>>> {
    override fun apply(t: Boolean): Flowable<List<GatewayRecord>> {
        return loader.repository.observeGateways(loader.repository.rxContentObservable.observeTables(GatewayRecord::class.java).startWith(Flowable.just(Uri.EMPTY)), transport)
    }
}
