/*
 * A marker interface with no members.
 */
package app.placements2

interface PlacementHandlerMarker
