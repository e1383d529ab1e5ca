package app.search.v2.factory

import android.view.View

class ItemClickListener(
    private val holder: OverviewViewHolder.HandlerViewHolder,
    private val item: SummaryItem
) : View.OnClickListener {
  override fun onClick(view: View) {
    holder.handler.accept(item.action)
  }
}
