/*
 * A PlacementItem carrying an error message instead of a template.
 */
package app.placements

data class PlacementErrorItem(val error: String): PlacementItem()
