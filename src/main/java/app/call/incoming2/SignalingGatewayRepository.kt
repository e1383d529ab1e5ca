package app.call.incoming2

import android.net.Uri
import app.alerts.DatabaseHelper
import app.alerts.Transaction
import app.content.rx.ContentChangeNotifier
import app.discovery.signaling.Protocol
import app.log.ErrorLogConsumer
import app.log.Logger2
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.SortedSet
import java.util.TreeSet
import unnamed.EndpointPropertySelectors

open class SignalingGatewayRepository(
    private val databaseHelper: DatabaseHelper,
    private val log: Logger2,
    private val rxContentObservable: ContentChangeNotifier,
    private val transaction: Transaction
) {

    /**
     * Ordering is by alias, then site, then id, so records equal on all three collapse into one
     * entry.
     */
    fun toSortedSet(list: List<GatewayRecord>): SortedSet<GatewayRecord> {
        val set =
            TreeSet<GatewayRecord>(q1.a.h.k.a.k(EndpointPropertySelectors.alias, EndpointPropertySelectors.site, EndpointPropertySelectors.id))
        set.addAll(list)
        return set
    }

    /**
     * Each change emission cancels any query still running and starts a fresh one; errors are
     * logged and the chain resubscribes indefinitely, so the stream never ends on a failed query.
     */
    fun observeGateways(
        change: Flowable<Uri>,
        protocol: Protocol
    ): Flowable<List<GatewayRecord>> = change
        .switchMap { Flowable.fromCallable(GatewayQueryCallable(this)) }
        .doOnError(ErrorLogConsumer(log, "SignalingGatewayRepository", "Error querying gateways"))
        .retry()
        .subscribeOn(Schedulers.io())
}
