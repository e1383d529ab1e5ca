/*
 * Declares AboutMarker, an interface with no members.
 */
package app.about

interface AboutMarker
