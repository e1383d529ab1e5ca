package app.placements

import app.event.model.EventTemplate
import y1.c.a.x0.g

/**
 * Carries the parsed templates; it only arrives from the parser and is never sent.
 */
data class PlacementsResponseIQ(val bririNix: ArrayList<EventTemplate>) : g()  {

    override fun i(): String {
        return ""
    }
}
