/*
 * Inbox row holder whose generated factory injects the inbox action handler alongside the row
 * view.
 */
package app.chat.info

import android.view.View
import app.inbox.InboxAction
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided

@AutoFactory
class InboxItemViewHolder(
    containerView: View,
    @Provided val handler: ActionHandler<InboxAction>,
) : BaseViewHolder(containerView)
