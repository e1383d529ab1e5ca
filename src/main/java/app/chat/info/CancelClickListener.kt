/*
 * On any click, passes the cancel model's click action to the primary holder's action handler.
 */
package app.chat.info

import android.view.View

class CancelClickListener (val holder: PrimaryViewHolder, val model: ChatInfoCancelViewModel) : View.OnClickListener {

    override fun onClick(view: View) {
        holder.handler.handle(model.clickAction)
    }
}
