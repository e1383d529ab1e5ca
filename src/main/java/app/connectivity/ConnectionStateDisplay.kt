package app.connectivity

/**
 * Connectivity state to display to the user.
 */
internal data class ConnectionStateDisplay(val state: ConnectivityState) : SnackbarDisplay()
