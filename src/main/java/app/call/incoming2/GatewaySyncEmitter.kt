/*
 * Replaces the stored gateway rows with a new list inside one transaction, but only when the two
 * differ as sorted sets built by the owner's toSortedSet. On a change the Single emits the stored
 * entries that have no match on host, port and transport in the new list. Listeners on the gateway
 * table URI are notified only after that emission.
 */
package app.call.incoming2

import com.j256.ormlite.dao.Dao
import com.syvario.uc.data.XMPPTable
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

class GatewaySyncEmitter(private val owner: SignalingGatewayRepository, private val gateways: List<GatewayRecord>) : SingleOnSubscribe<List<GatewayRecord>> {
    override fun subscribe(emitter: SingleEmitter<List<GatewayRecord>>) {
        owner.transaction.execute(Runnable {
            val dao: Dao<GatewayRecord, *> = owner.databaseHelper.getDao(GatewayRecord::class.java)
            val records: List<GatewayRecord> = dao.queryForAll()

            if (owner.toSortedSet(records) != owner.toSortedSet(gateways)) {
                records.toSortedSet(compareBy({ it.host }, { it.port }))

                // stored gateways that are missing from the new list
                val removed = records.filter { r -> gateways.none { g -> r.host == g.host && r.port == g.port && r.transport == g.transport } }
                // Every stored row is deleted, not only the removed ones, so entries that are kept
                // are recreated from the new list.
                dao.delete(records)
                gateways.forEach { g -> dao.create(g) }
                // When the sets are equal nothing is rewritten and the Single emits an empty list.
                emitter.onSuccess(removed)

                owner.databaseHelper.notifyListeners(XMPPTable.generateTableUriBuilder(GatewayRecord::class.java).build())
            } else {
                emitter.onSuccess(emptyList())
            }
        })
    }
}
