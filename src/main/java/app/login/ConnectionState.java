/*
 * Lists the connection, authentication and initialization stages along with their failure
 * outcomes; reordering the constants changes their ordinal() values.
 */
package app.login;

public enum ConnectionState {
    CONNECTING,
    CONNECTION_FAILED,
    CONNECTED,
    AUTHENTICATING,
    AUTHENTICATION_FAILED,
    INITIALIZING,
    LOADING_SETTINGS,
    FAILED_CLOUD_REGISTRATION,
    LOADING_ROSTER,
    LOADING_BOOKMARKS,
    LOADING_MESSAGES,
    INITIALIZATION_FAILED,
    INITIALIZED,
    CERTIFICATE_VALIDATION_FAILED,
    ENABLE_STREAM_MANAGEMENT_FAILED
}
