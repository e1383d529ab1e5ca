/*
 * Sealed base type for the items stored per placement, such as data and error items.
 */
package app.placements

sealed class PlacementItem
