/*
 * On each click, sends the decline model's action to the text holder's handler; the clicked view
 * argument is ignored.
 */
package app.chat.info

import android.view.View

class ViewHolderClickListener(
    val holder: ActionTextViewHolder,
    val model: ChatInfoDeclineViewModel
) : View.OnClickListener {
    override fun onClick(view: View?) {
        holder.handler.handle(this.model.clickDeclineAction)
    }
}
