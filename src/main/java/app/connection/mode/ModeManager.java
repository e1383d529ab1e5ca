package app.connection.mode;

/**
 * One source of connection-mode changes (app lifecycle, calls, the XMPP session) that the
 * ConnectionModeManager combines; disabled when connection management stops.
 */
public interface ModeManager {
    void disable();
}
