package app.chat.info

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Base view holder for all recycler view items that just takes the container [View] that items are inflated into.
 */
sealed class BaseViewHolder(
    open val containerView: View
) : RecyclerView.ViewHolder(containerView) {
    /**
     * The view with the given id inside the row, or null.
     */
    open fun findCachedView(id: Int): View? = containerView.findViewById(id)
}
