/*
 * Maps each network information update to only its connected flag, dropping all other fields.
 */
package app.signaling

import app.network.NetworkInformation
import io.reactivex.rxjava3.functions.Function

object HostExtractor : Function<NetworkInformation, Boolean> {
    override fun apply(t: NetworkInformation): Boolean = t.connected
}
