/*
 * Empty interface with no members to implement.
 */
package app.presence;

public interface PresenceViewListener {
}
