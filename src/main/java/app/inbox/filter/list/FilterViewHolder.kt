/*
 * Base RecyclerView view holder type that filter list row holders extend.
 */
package app.inbox.filter.list

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class FilterViewHolder(view: View) : RecyclerView.ViewHolder(view)
