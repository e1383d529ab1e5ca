/*
 * A PlacementItem wrapping one parsed EventTemplate.
 */
package app.placements

import app.event.model.EventTemplate

data class PlacementDataItem(val eventTemplate: EventTemplate) : PlacementItem()
