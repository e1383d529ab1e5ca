/*
 * Marker interface with no members.
 */
package app.permission.rationale

interface RationaleMarker
