/*
 * Sealed base type for handler outcomes, such as data or an error.
 */
package app.placements

sealed class PlacementsHandlerResult
