/*
 * Runnable that enables the fragment's button while searching, or when non-null callbacks report
 * canCancel().
 */
package app.directory3

class ButtonStateUpdater(val presenter: DirectoryDialogFragment) : Runnable {
  override fun run() {
    presenter.setButtonEnabled(presenter.isSearching() || presenter.callbacks?.canCancel() ?: false)
  }
}
