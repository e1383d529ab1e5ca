/*
 * Completable source that, on each subscription, shows a dialog asking the user to exempt the app
 * from battery optimization. Both buttons complete the emitter, so the chain continues whatever
 * the user chooses.
 */
package app.notify

import android.content.DialogInterface
import com.syvario.uc.R
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.CompletableOnSubscribe

class BatteryOptimizationRequest(private val dialogs: PermissionDialogs) : CompletableOnSubscribe {
    override fun subscribe(emitter: CompletableEmitter) {
        val title = dialogs.permissionResources.resources.getString(R.string.request_permission_doze_title)
        val message = dialogs.permissionResources.resources.getString(R.string.request_permission_doze_message)
        // OK opens the system exemption screen before completing. That call needs API 23 or above.
        dialogs.showDialog(title, message, DialogInterface.OnClickListener { _, _ -> dialogs.navigateBatteryOptimization(); emitter.onComplete() }, DozeCancelListener(emitter))
    }

    private class DozeCancelListener(private val emitter: CompletableEmitter) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            emitter.onComplete()
        }
    }
}
