/*
 * Sealed base for the settings list's view holders, each also a LayoutContainer.
 */
package app.settings2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.extensions.LayoutContainer

sealed class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view), LayoutContainer
