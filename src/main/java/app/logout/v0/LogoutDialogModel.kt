/*
 * Holds the dirty message and photo counts that LogoutModelConsumer turns into the logout warning.
 */
package app.logout.v0

data class LogoutDialogModel constructor(val dirtyMessages: Long, val dirtyPhotos: Long)
