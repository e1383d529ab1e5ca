package app.chat.info

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Base view holder for all recycler view items that just takes the container [View] that items are inflated into.
 */
sealed class BaseViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView)
