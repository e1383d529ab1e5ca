/*
 * Passes the name event-templates and the vcra:xmpp:template:2 namespace to its base. It adds to
 * c_3 a PlacementsElement, which in turn adds one m entry per requested placement, carrying that
 * placement's text, such as Home.
 */
package app.placements

import y1.c.a.x0.k
import y1.c.a.x0.m

class PlacementsRequest(vararg placements: Placement): k(
    "event-templates",
    "vcra:xmpp:template:2",
    null,
) {
    init {
        val placementsElement = PlacementsElement(*placements)
        c_3.add(placementsElement)
    }

    class PlacementsElement(vararg placements: Placement): k(
        "placements",
        null,
        null,
    ) {
        init {
            placements.forEach {
                val placementElement = m(
                    "placement",
                    it.getText(),
                )
                c_3.add(placementElement)
            }
        }
    }
}
