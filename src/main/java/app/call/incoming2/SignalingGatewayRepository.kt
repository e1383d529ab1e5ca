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

open class SignalingGatewayRepository(
    val databaseHelper: DatabaseHelper,
    private val log: Logger2,
    val rxContentObservable: ContentChangeNotifier,
    val transaction: Transaction
) {
    /** A gateway query: the records of [repository] whose transport is [value]. */
    class Query(val repository: SignalingGatewayRepository, val value: Protocol)

    /**
     * Ordering is by host, then port, then transport, so records equal on all three collapse into
     * one entry.
     */
    fun toSortedSet(list: List<GatewayRecord>): SortedSet<GatewayRecord> {
        val set =
            TreeSet<GatewayRecord>(compareBy({ it.host }, { it.port }, { it.transport }))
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
        .switchMap { Flowable.fromCallable(GatewayQueryCallable(Query(this, protocol))) }
        .doOnError(ErrorLogConsumer<Any>(log, "SignalingGatewayRepository", "Error querying gateways"))
        .retry()
        .subscribeOn(Schedulers.io())
}
