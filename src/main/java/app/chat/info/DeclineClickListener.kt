/*
 * On click, sends the view model's clickAction to the error holder's handler.
 */
package app.chat.info

import android.view.View

class DeclineClickListener(val holder: ChatInfoErrorViewHolder, val action: ChatInfoForwardViewModel): View.OnClickListener {
    override fun onClick(v: View?) {
        holder.handler.handle(action.clickAction)
    }
}
