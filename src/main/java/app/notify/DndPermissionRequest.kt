/*
 * Completable source that shows a dialog asking for Do Not Disturb access on each subscription. OK
 * opens the notification policy access settings and cancel dismisses; both complete, so
 * subscribers never see an error from it.
 */
package app.notify

import android.content.DialogInterface
import com.syvario.uc.R
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.CompletableOnSubscribe

class DndPermissionRequest(private val dialogs: PermissionDialogs) : CompletableOnSubscribe {

    override fun subscribe(emitter: CompletableEmitter) {
        val title = dialogs.permissionResources.resources.getString(R.string.request_permission_dnd_title)
        val message = dialogs.permissionResources.resources.getString(R.string.request_permission_dnd_message)
        dialogs.showDialog(title, message, DialogInterface.OnClickListener { _, _ -> dialogs.navigateDndSettings(); emitter.onComplete() }, DndCancelListener(emitter))

    }

    /**
     * Dismisses explicitly, then completes so the chain goes on without the permission.
     */
    private class DndCancelListener(private val emitter: CompletableEmitter) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            emitter.onComplete()
        }
    }

}
