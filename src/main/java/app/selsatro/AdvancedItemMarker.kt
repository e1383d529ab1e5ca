/*
 * Declares no members; it is an empty marker type.
 */
package app.selsatro

interface AdvancedItemMarker
