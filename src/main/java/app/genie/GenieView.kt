/*
 * View side of the genie button: shows the call menu with a snackbar message and toggles the
 * incoming-call indicator.
 */
package app.genie

import app.connectivity.SnackbarMessage

interface GenieView {
  fun showCallMenu(message: SnackbarMessage)
  fun setIncomingCallVisible(visible: Boolean)
}
