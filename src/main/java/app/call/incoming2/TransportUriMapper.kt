package app.call.incoming2

import android.net.Uri
import app.discovery.signaling.Protocol
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function

class TransportUriMapper(private val loader: SignalingGatewayLoader, private val transport: Protocol) : Function<Boolean, Any?> {
    override fun apply(t: Boolean): Any? {
        // startWith an empty Uri makes the gateway query run once at once, before any table change
        // is observed.
        return loader.repository.gatewaysFor(loader.repository.rxContentObservable.observe(GatewayRecord::class.java).startWith(Flowable.just(Uri.EMPTY)), transport)
    }
}
