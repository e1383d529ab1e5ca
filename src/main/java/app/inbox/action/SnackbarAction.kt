/*
 * Stateless action that ActionPresenter answers with the connection snackbar.
 */
package app.inbox.action

object SnackbarAction : InboxAction()
