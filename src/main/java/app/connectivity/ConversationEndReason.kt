/*
 * Maps each way a conversation can end to its snackbar string resource.
 */
package app.connectivity

import androidx.annotation.StringRes
import com.syvario.uc.R

enum class ConversationEndReason(@StringRes val messageResId: Int) {
    ARCHIVED(R.string.archived_chat_snackbar_message_unarchive),
    EXPIRED(R.string.archived_chat_snackbar_message_expired)
}
