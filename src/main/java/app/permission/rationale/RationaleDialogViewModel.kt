/*
 * Holds everything one page draws, plus the action its button triggers.
 */
package app.permission.rationale

data class RationaleDialogViewModel(
        val image: PermissionCategory,
        val explanation: String,
        val context: String,
        val buttonLabel: String,
        val buttonAction: RationaleAction)
