/*
 * Wraps an item view with an injected ChatInfoAction handler; the generated factory fills in the
 * handler, and callers pass the view.
 */
package app.chat.info

import android.view.View
import app.chat.info2.ChatInfoAction
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided

@AutoFactory
class ActionViewHolder(override val containerView: View, @Provided val handler: ActionHandler<ChatInfoAction>):
    BaseViewHolder(containerView) {
}
