package app.placements

import y1.c.a.x0.g

/**
 * Addresses the request to the given destination and wraps a PlacementsRequest listing the
 * placements asked for.
 */
class PlacementsRequestIQ(val destination: String, vararg placements: Placement): g(){
    init {
        c_3 = destination
        j_2 = g.c.b
        a(PlacementsRequest(*placements))
    }

    override fun i(): String {
        return super.d()
    }
}
