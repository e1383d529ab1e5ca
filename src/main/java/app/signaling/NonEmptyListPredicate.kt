/*
 * Lets through only gateway lists holding at least one record; empty lists are dropped.
 */
package app.signaling

import app.call.incoming2.GatewayRecord
import io.reactivex.rxjava3.functions.Predicate

object NonEmptyListPredicate : Predicate<List<GatewayRecord>> {
    override fun test(gateways: List<GatewayRecord>): Boolean = gateways.isNotEmpty()
}
