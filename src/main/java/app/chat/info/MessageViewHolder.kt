/*
 * View holder with an injected handler that accepts a nullable Action; DispatchActionFunction and
 * HideToFieldAction act on its handler and its containerView.
 */
package app.chat.info

import android.view.View
import app.event.templates.Action
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided

@AutoFactory
class MessageViewHolder (
    override val containerView: View,
    @Provided val handler: ActionHandler<Action?>
        ): BaseViewHolder(containerView) {

}
