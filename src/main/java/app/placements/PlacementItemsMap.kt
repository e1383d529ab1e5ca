/*
 * Shared store of items per placement, together with the time of the last successful request.
 * PlacementsHandler locks on this object when it reads or writes lastRequestTime.
 */
package app.placements

import java.util.concurrent.ConcurrentHashMap

open class PlacementItemsMap {
    val itemsByPlacement = ConcurrentHashMap<Placement, ArrayList<PlacementItem>>()
    var lastRequestTime: Long = 0

    /** The items by placement, under the name the directory dialog reads. */
    val items: Map<Placement, ArrayList<PlacementItem>>
        get() = itemsByPlacement

    fun getItems(key: Placement): ArrayList<PlacementItem>? {
        return itemsByPlacement[key]
    }

    /**
     * Stores value only when the key has no list yet. For a key that already has one, the call
     * does nothing.
     */
    fun addItem(key: Placement, value: PlacementItem) {
        if (itemsByPlacement[key] == null) {
            itemsByPlacement[key] = arrayListOf(value)
        }
    }
}
