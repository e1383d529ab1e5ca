package app.signaling

import app.call.incoming2.GatewayRecord
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * Always yields zero or two gateways, giving login exactly one second attempt.
 */
object GatewayPicker : Function<List<GatewayRecord>, Observable<GatewayRecord>> {
    override fun apply(gateways: List<GatewayRecord>): Observable<GatewayRecord> {
        return when (gateways.size) {
            0 -> Observable.empty()
            // When there's only one, it is repeated
            1 -> Observable.just(gateways[0], gateways[0])
            // When there are many, two random ones are picked
            else -> gateways.shuffled().let {
                // Lists with more than two entries have all but the first two shuffled ones
                // dropped.
                Observable.just(it[0], it[1])
            }
        }
    }
}
