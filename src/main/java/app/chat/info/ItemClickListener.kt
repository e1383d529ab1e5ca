/*
 * Forwards a row click to the action holder's handler, passing the complete model's click action.
 */
package app.chat.info

import android.view.View

class ItemClickListener (val holder: ActionViewHolder, val model: ChatInfoCompleteViewModel) : View.OnClickListener {
    override fun onClick(view: View) = holder.handler.handle(model.clickAction)
}
