/*
 * Wraps a LogoutDialogFragment in a single-field holder object.
 */
package app.logout.v0

import com.syvario.uc.ui.presence.logoutDialog.LogoutDialogFragment

class LogoutDialogHolder constructor(val logoutDialogFragment: LogoutDialogFragment)
