package app.login

/**
 * Steps and outcomes of a login, in the order a login goes through them; reported while
 * connecting and shown by the login screens.
 */
enum class ConnectionState {
    INITIALIZING,
    INITIALIZED,
    INITIALIZATION_FAILED,
    CONNECTING,
    CONNECTION_FAILED,
    CERTIFICATE_VALIDATION_FAILED,
    AUTHENTICATING,
    AUTHENTICATION_FAILED,
    ENABLE_STREAM_MANAGEMENT_FAILED,
    LOADING_SETTINGS,
    LOADING_ROSTER,
    LOADING_BOOKMARKS,
    LOADING_MESSAGES,
    FAILED_CLOUD_REGISTRATION,
    CONNECTED
}
