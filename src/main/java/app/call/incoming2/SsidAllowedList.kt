package app.call.incoming2

import app.log.Logger2
import app.network.NetworkService

/**
 * Manages a list of allowed SSIDs for connection attempts.
 */
open class SsidAllowedList(
    val log: Logger2,
    val networkService: NetworkService,
    private val ssidAllowedListRepository: DataCoreTransaction
) {
    val allowedSsids = ArrayList<String>()
    internal var lastSsid: String? = null
    internal var repeatCount = 0

    /**
     * Checks if a given SSID is in the allowed list.
     */
    fun isAllowed(ssid: String): Boolean {
        // A miss reloads from storage before answering, so entries saved elsewhere are still
        // found.
        return if (allowedSsids.contains(ssid)) {
            true
        } else {
            // Reload the list from storage and check again
            reload()
            allowedSsids.contains(ssid)
        }
    }

    private fun reload() {
        // The in-memory list is replaced wholesale with the stored entries, discarding unsaved
        // additions.
        allowedSsids.clear()
        val ids = ArrayList<String>()

        ssidAllowedListRepository.databaseHelper.getDao<com.j256.ormlite.dao.Dao<AllowListEntry, *>, AllowListEntry>(AllowListEntry::class.java)
                .queryForAll()
                .mapTo(ids) { it.ssid }
        allowedSsids.addAll(ids)
    }

    /**
     * Removes an SSID from the allowed list if present.
     */
    fun removeSsid(ssid: String) {
        // An empty list is reloaded first so removal works even before any lookup populated it.
        if (allowedSsids.isEmpty()) {
            reload()
        }
        // Saves only when something was actually removed.
        if (allowedSsids.remove(ssid)) {
            save()
            log.debug(
                    "SsidAllowedListManager",
                    "Removed from AllowedList. SSID: $ssid"
            )
        }
    }

    fun save() {

        // The task is handed a copy of the list, not the live list.
        ssidAllowedListRepository.executor.execute(SaveGatewaysTask(ssidAllowedListRepository, ArrayList(allowedSsids)))

        log.debug(
            "SsidAllowedListManager",
            "SSID AllowedList saved: ${allowedSsids.size}"
        )
    }
}
