/*
 * Holds a text view and an injected ChatInfoAction handler; ViewHolderClickListener calls this
 * handler with a decline model's action.
 */
package app.chat.info

import android.view.View
import app.chat.info2.ChatInfoAction
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided

@AutoFactory
class ActionTextViewHolder (
    override val containerView: View, @Provided val handler: ActionHandler<ChatInfoAction>
    ): BaseViewHolder(containerView) {

}
