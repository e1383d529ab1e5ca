/*
 * Click listener that forwards the bound item's action to the view holder's action handler.
 */
package app.apps

import android.view.View

class AppItemClickListener(
        private val holder: AppsItemViewHolder,
        private val item: AppsItemViewModel
        ) : View.OnClickListener {

    override fun onClick(v: View?) {
        holder.actionHandler.handle(item.action)
    }

}
