/*
 * Declares an empty interface with no members to implement.
 */
package app.search.v2.factory

interface Marker {
}
