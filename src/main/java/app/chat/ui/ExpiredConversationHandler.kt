/*
 * Consumer for the conversation stream that handles a conversation turning expired. It acts only
 * once per presenter and ignores SPY roles. It disables calling, drops the conversation's alert
 * dialog and any "alert_complete_dialog_tag" fragment, and may show an "expired" dialog. That
 * dialog is skipped while any high-priority alert dialog properties exist. It is also skipped when
 * the shared DialogHolder.TAG already holds this conversation id, so another presenter for the
 * same conversation does not show it again while TAG is unchanged.
 */
package app.chat.ui

import app.alerts.Alert
import app.alerts.Conversation
import app.dialog.CancelClickListener
import app.dialog.DialogHolder
import app.receiver.AlertBroadcastReceiver
import app.ui.common.DialogBuilder
import com.syvario.uc.R

internal class ExpiredConversationHandler(private val presenter: ChatActivityPresenter) : io.reactivex.rxjava3.functions.Consumer<Conversation> {
    override fun accept(conversation: Conversation) {
        // Later emissions are no-ops once conversationExpired is set, so an expired conversation
        // re-emitted by the stream repeats none of the steps below.
        if (conversation.isExpired && !presenter.conversationExpired && conversation.role != Conversation.Role.SPY) {
            presenter.conversationExpired = true
            presenter.view.setCallingEnabled(false)
            presenter.alertDialogService.removeAlertDialog(presenter.chatActivityArguments.conversationId)
            val dialogUtils = presenter.dialogUtils

            val fragment = dialogUtils.fragmentManager.findFragmentByTag("alert_complete_dialog_tag");

            if (fragment != null) {
                val fragmentManager = dialogUtils.fragmentManager
                // commit() schedules the removal instead of running it immediately.
                fragmentManager.beginTransaction().remove(fragment).commit()
            }

            val highPriority = AlertBroadcastReceiver.dialogProperties.any { it.priority == Alert.Priority.HIGH }

            if (!highPriority) {
                val dialogHolder = presenter.expiredAlertDialogService
                val conversationId = presenter.chatActivityArguments.conversationId

                // TAG is static. It records the last conversation whose expired dialog was shown,
                // across every presenter.
                if (conversationId != DialogHolder.TAG) {
                    val shownDialog = dialogHolder.dialog;

                    // Only one expired dialog is kept in the holder, so a dialog already showing
                    // is closed before it is replaced.
                    if (shownDialog != null && shownDialog.isShowing) {
                        shownDialog.dismiss()
                        dialogHolder.dialog = null
                    }

                    val builder = DialogBuilder(dialogHolder.context)
                    val title = builder.context.getString(R.string.conversation_expired_title)
                    val message = builder.context.getString(R.string.conversation_expired_message)
                    builder.setTitleAndMessage(title, message)
                    builder.setPositiveButton(android.R.string.ok, CancelClickListener.INSTANCE);
                    dialogHolder.dialog = builder.createDialog()
                    dialogHolder.dialog?.show()
                    DialogHolder.TAG = conversationId
                }
            }
        }
    }

}
