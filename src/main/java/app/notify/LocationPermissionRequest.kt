/*
 * Completable source that asks, through a dialog shown on each subscription, for location to be
 * turned on. OK opens the location source settings and cancel dismisses the dialog.
 */
package app.notify

import android.content.DialogInterface
import com.syvario.uc.R
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.CompletableOnSubscribe

class LocationPermissionRequest(private val dialogs: PermissionDialogs) : CompletableOnSubscribe {
    override fun subscribe(emitter: CompletableEmitter) {
        val title = dialogs.permissionResources.resources.getString(R.string.permission_location_title)
        val message = dialogs.permissionResources.resources.getString(R.string.permission_location_message)
        // Both buttons complete the emitter, so the caller learns only that the dialog was
        // answered, not which button was pressed.
        dialogs.showDialog(title, message, DialogInterface.OnClickListener { _, _ -> dialogs.navigateLocationSettings(); emitter.onComplete() }, LocationCancelListener(emitter))
    }

    private class LocationCancelListener(private val emitter: CompletableEmitter) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            emitter.onComplete()
        }
    }

}
