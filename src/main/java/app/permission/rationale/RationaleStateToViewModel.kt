/*
 * Turns a page position into what the dialog shows. The permission at that position selects the
 * image and the explanation string. A "step n of total" line appears only when there is more than
 * one permission. The button's action is ContinueAction unless this is the last page. A position
 * past the end of the list yields a blank model whose action is DismissAction.
 */
package app.permission.rationale

import com.syvario.uc.R
import io.reactivex.rxjava3.functions.Function

class RationaleStateToViewModel(private val presenter: RationalePresenter) : Function<RationaleState, RationaleDialogViewModel> {
    override fun apply(t: RationaleState): RationaleDialogViewModel {
        val pos = t.position
        val permissionGroups = t.permissionGroups

        // Example: with [CAMERA group, PHONE group], position 0 gives the camera text, step 1 of 2
        // and ContinueAction; position 1 gives the phone text, step 2 of 2 and DismissAction;
        // position 2 falls to the else branch.
        return if (permissionGroups.size > pos) {
            val permission = permissionGroups[pos]
            // A one-based page number, used both for the step text and to test whether this is the
            // last page.
            val newPos = pos + 1
            val image = when (permission) {
                "android.permission-group.PHONE" -> PermissionCategory.PHONE
                "android.permission-group.CAMERA" -> PermissionCategory.CAMERA
                "android.permission-group.LOCATION" -> PermissionCategory.LOCATION
                "android.permission-group.MICROPHONE" -> PermissionCategory.MICROPHONE
                "android.permission.ACCESS_BACKGROUND_LOCATION" -> PermissionCategory.LOCATION

                else -> PermissionCategory.LOCATION
            }
            val explanation = when (permission) {
                "android.permission-group.PHONE" -> presenter.run { resources.let { resources.resources.getString(R.string.permission_rationale_phone) } }
                "android.permission-group.CAMERA" -> presenter.run { resources.let { resources.resources.getString(R.string.permission_rationale_camera) } }
                "android.permission-group.LOCATION" -> presenter.run { resources.let { resources.resources.getString(R.string.permission_rationale_location) } }
                "android.permission-group.MICROPHONE" -> presenter.run { resources.let { resources.resources.getString(R.string.permission_rationale_microphone) } }
                "android.permission.ACCESS_BACKGROUND_LOCATION" -> presenter.run { resources.let { resources.resources.getString(R.string.permission_rationale_background_location) } }
                else -> presenter.run { resources.let { resources.resources.getString(R.string.permission_rationale_location) } }
            }
            val context =
                    if (permissionGroups.size > 1)
                        presenter.run { resources.let { resources.resources.getString(R.string.permission_rationale_step, newPos, permissionGroups.size) } }
                    else ""
            val label = presenter.run { resources.let { resources.resources.getString(android.R.string.ok) } }
            val action = when {
                // Once newPos reaches the list's size this is the last page, so the button closes
                // the dialog.
                newPos < permissionGroups.size -> ContinueAction
                else -> DismissAction
            }

            RationaleDialogViewModel(image, explanation, context, label, action)
        } else {
            RationaleDialogViewModel(
                    PermissionCategory.CAMERA,
                    "",
                    "",
                    "",
                    DismissAction)
        }
    }
}
