package app.presence.avatar;

/**
 * Empty marker interface with no members; the application component hands it out for an AvatarContextHolder.
 */
public interface AvatarMarker {
}
