/*
 * Turns a connection status into quick-presence options, one for each zipped duration, label and
 * unit from the dependencies, each marked with whether XMPP is connected.
 */
package app.presence

import app.connectivity.ConnectedStatus
import app.util.ListUtils
import io.reactivex.rxjava3.functions.Function

class ZippedPresenceMapper(private val source: PresenceDependencies): Function<Any, List<QuickPresenceOptionModel>> {
    override fun apply(t: Any): List<QuickPresenceOptionModel> {
        val conn = t as ConnectedStatus
        return ListUtils.zip(source.durations, source.durationLabels, source.durationUnits) {
            duration, label, unit ->
            QuickPresenceOptionModel(conn.isXmppConnected, duration, label, unit)
        }

    }
}
