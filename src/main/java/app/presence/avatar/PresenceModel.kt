/*
 * Empty interface with no members, so implementers share only the type.
 */
package app.presence.avatar

interface PresenceModel {
}
