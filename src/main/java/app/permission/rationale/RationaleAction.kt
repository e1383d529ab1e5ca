/*
 * Sealed base for the actions a click on the dialog's button can trigger.
 */
package app.permission.rationale

sealed class RationaleAction
