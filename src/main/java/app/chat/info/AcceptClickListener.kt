/*
 * On click, passes the view model's accept action to the holder's shared action handler.
 */
package app.chat.info

import android.view.View

class AcceptClickListener(val holder: ChatInfoAcceptDeclineViewHolder, val action: ChatInfoAcceptViewModel): View.OnClickListener {
    override fun onClick(v: View?) {
        holder.handler.handle(action.clickAcceptAction)
    }
}
