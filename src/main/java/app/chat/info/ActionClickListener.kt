/*
 * On tap, passes the leave model's click action to the holder's handler.
 */
package app.chat.info

import android.view.View

class ActionClickListener(
  private val viewHolder: ChatInfoActionViewHolder,
  private val model: ChatInfoLeaveViewModel
) : View.OnClickListener {

  override fun onClick(v: View?) {
    viewHolder.handler.handle(model.clickAction)
  }
}
