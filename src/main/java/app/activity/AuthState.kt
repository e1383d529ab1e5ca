package app.activity

/**
 * This class holds the current activity state.
 */
sealed class AuthState {
}
