/*
 * Wraps a row view with an injected ChatInfoAction handler; the generated factory supplies the
 * handler, and callers pass the view.
 */
package app.chat.info

import android.view.View
import app.chat.info2.ChatInfoAction
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided

@AutoFactory
class ActionRowViewHolder(
    override val containerView: View,
    @Provided val handler: ActionHandler<ChatInfoAction>
):BaseViewHolder(containerView) {
}
