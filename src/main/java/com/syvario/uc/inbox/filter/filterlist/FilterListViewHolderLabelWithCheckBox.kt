/*
 * Holds the background and the checkable title of a filter list row, found in the row view when
 * the holder is created, along with the row's handler.
 */
package com.syvario.uc.inbox.filter.filterlist

import android.view.View
import android.widget.CheckedTextView
import app.inbox.filter.list.FilterListController
import app.inbox.filter.list.FilterViewHolder
import butterknife.BindView
import butterknife.ButterKnife
import com.syvario.uc.R

/**
 * Filter list row whose checkable title toggles a filter through filterActionHandler.
 */
class FilterListViewHolderLabelWithCheckBox(view: View, val filterActionHandler: FilterListController) : FilterViewHolder(view) {

    init { ButterKnife.bind(this, view) }

    @BindView(R.id.background)
    lateinit var background: View

    /**
     * A CheckedTextView, so the title itself shows whether the filter is on.
     */
    @BindView(R.id.title)
    lateinit var title: CheckedTextView
}
