package app.settings2

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Sealed base for the settings list view holders.
 */
sealed class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)
