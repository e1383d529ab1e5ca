/*
 * Sealed RecyclerView holder base, so a when over holders can be exhaustive.
 */
package app.selsatro

import android.view.View
import androidx.recyclerview.widget.RecyclerView

sealed class AdvancedViewHolder(view: View): RecyclerView.ViewHolder(view)
