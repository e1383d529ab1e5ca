/*
 * Starts the progress activity only when none is current. Dismissal finishes the current one, or
 * sets a pending flag if none exists.
 */
package app.ui.common

import android.content.Context
import android.content.Intent
import com.syvario.uc.ui.widget.progressDialog.ProgressDialogActivity

class ProgressDialogController(private val context: Context) {

    fun showProgress() {
        context.let {
            if (ProgressDialogActivity.current == null) {
                val intent = Intent(it, ProgressDialogActivity::class.java)
                // NEW_TASK is needed because the context may not be an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                it.startActivity(intent)
            }
        }
    }

    fun dismissProgress() = ProgressDialogActivity.current?.finish() ?: run { ProgressDialogActivity.finishPending = true }
}
