/*
 * Error row holder. Its generated factory injects the chat-info action handler, and callers pass
 * only the row view.
 */
package app.chat.info

import android.view.View
import app.chat.info2.ChatInfoAction
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided

@AutoFactory
class ChatInfoErrorViewHolder(
    containerView: View,
    @Provided val handler: ActionHandler<ChatInfoAction>
): BaseViewHolder(containerView)
