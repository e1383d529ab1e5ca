/*
 * On any click, passes the placement model's click action to the secondary holder's action
 * handler.
 */
package app.chat.info

import android.view.View

class PlacementClickListener (val holder: SecondaryViewHolder, val model: ChatInfoPlacementViewModel) : View.OnClickListener {

    override fun onClick(view: View) {
        holder.handler.handle(model.clickAction)
    }
}
