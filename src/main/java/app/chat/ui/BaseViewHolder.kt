/*
 * Base RecyclerView view holder that keeps its root view in an overridable containerView property.
 */
package app.chat.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder(open val containerView: View) : RecyclerView.ViewHolder(containerView)
