package app.di.providers

/**
 * Marker interface.
 */
interface ConnectionStatusMarker
