package app.connectivity

/**
 * Connectivity state whose message is shown to the user in a snackbar.
 */
internal data class ConnectionStateForSnackbarDisplay(val state: SnackbarMessage) : SnackbarDisplay()
