/*
 * Maps every network change to 0, so it acts as another discovery trigger.
 */
package app.signaling.session

import app.network.NetworkInformation

object ZeroMapper : io.reactivex.rxjava3.functions.Function<NetworkInformation?, Long> {
    override fun apply(networkInformation: NetworkInformation?): Long {
        return 0L
    }
}
