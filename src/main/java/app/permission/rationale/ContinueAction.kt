/*
 * Action that moves the rationale dialog on to its next permission page.
 */
package app.permission.rationale

object ContinueAction : RationaleAction()
