package app.coverage

/**
 * Marker interface with no members; it only tags types.
 */
interface DisplayMarker
