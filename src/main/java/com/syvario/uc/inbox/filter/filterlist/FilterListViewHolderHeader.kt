/*
 * Holds the text view of a filter list header row, found in the row view when the holder is
 * created.
 */
package com.syvario.uc.inbox.filter.filterlist

import android.view.View
import app.inbox.filter.list.FilterViewHolder
import butterknife.BindView
import butterknife.ButterKnife
import com.syvario.uc.R
import com.syvario.uc.ui.widget.TextView

/**
 * Filter list row showing a section header.
 */
class FilterListViewHolderHeader(view: View) : FilterViewHolder(view) {

    init { ButterKnife.bind(this, view) }

    @BindView(R.id.header)
    lateinit var header: TextView
}
