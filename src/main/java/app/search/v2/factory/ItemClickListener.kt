/*
 * Forwards a click on an overview item to its holder's handler, passing that item's action.
 */
package app.search.v2.factory

import android.view.View

class ItemClickListener(
    private val holder: OverviewViewHolder.HandlerViewHolder,
    private val item: ArchiveItem.Item
) : View.OnClickListener {
  override fun onClick(view: View) {
    holder.handler.handle(item.action)
  }
}
