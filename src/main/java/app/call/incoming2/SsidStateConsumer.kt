package app.call.incoming2

import app.signaling.connection.ConnectionState
import app.util.sentinel
import io.reactivex.rxjava3.functions.Consumer

/**
 * Handles connection state changes and manages the SSID AllowedList.
 */
class SsidStateConsumer<T>(private val handler: SsidAllowedList) : Consumer<T> {
    override fun accept(t: T) {
        // Unchecked cast: any element that is not a ConnectionState throws ClassCastException.
        val state = t as ConnectionState
        when (state) {
            is ConnectionState.ClosedWithError -> {
                val ssid = handler.networkService.getWifiInformation().ssid
                if (ssid == handler.lastSsid) {
                    // Counts consecutive failures on the same SSID; a null SSID also counts but is
                    // never removed.
                    handler.repeatCount++
                    // This signals that we attempted to reconnect twenty times without success.
                    // Remove the SSID from the allow list.
                    if (handler.repeatCount == 20 && ssid != null) {
                        // After exactly 20 failures, e.g. failures 1..20 on one network, the SSID
                        // is dropped and counting starts again.
                        handler.removeSsid(ssid)
                        handler.repeatCount = 0
                    }
                } else {
                    // The network may have changed,
                    handler.repeatCount = 1
                    handler.lastSsid = ssid
                }

            }

            ConnectionState.Closed, ConnectionState.Inactive -> {
                // Not processed for SSIDs
                sentinel
            }

            ConnectionState.Connected -> {
                val ssid = handler.networkService.getWifiInformation().ssid
                // A successful connection resets the failure tracking regardless of network.
                handler.lastSsid = null
                handler.repeatCount = 0
                // New SSID added to the AllowedList when a connection succeeds
                if (!ssid.isNullOrEmpty() && !handler.isAllowed(ssid)) {
                    handler.allowedSsids.add(ssid)
                    handler.save()
                    handler.log.debug(
                            "SsidAllowedListManager",
                            "Added to AllowedList. SSID: $ssid"
                    )
                }
            }

            is ConnectionState.Authenticated -> {
                // ignore
                sentinel
            }
        }
    }
}
