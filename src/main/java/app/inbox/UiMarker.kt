/*
 * Internal interface with no members, usable only as a type marker.
 */
package app.inbox

internal interface UiMarker
