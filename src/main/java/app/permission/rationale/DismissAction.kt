/*
 * Action that closes the rationale dialog after the final permission page.
 */
package app.permission.rationale

object DismissAction : RationaleAction()
