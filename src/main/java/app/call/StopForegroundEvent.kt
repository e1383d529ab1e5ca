package app.call

/**
 * Custom event to stop foreground state notification.
 *
 */
data class StopForegroundEvent(val removeNotification: Boolean)
