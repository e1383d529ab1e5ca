/*
 * A successful handler result that carries the fetched event templates.
 */
package app.placements

import app.event.model.EventTemplate
import java.util.ArrayList

data class PlacementsHandlerData(val templates: ArrayList<EventTemplate>) : PlacementsHandlerResult()
