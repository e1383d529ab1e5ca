/*
 * An empty marker interface with no members to implement.
 */
package app.logout.v0

interface LogoutMarker
