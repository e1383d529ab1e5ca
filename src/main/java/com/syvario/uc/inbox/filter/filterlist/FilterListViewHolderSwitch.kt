/*
 * Holds the title and the switch of a filter list row, found in the row view when the holder is
 * created, along with the handler for that row.
 */
package com.syvario.uc.inbox.filter.filterlist

import android.view.View
import app.inbox.filter.list.FilterListController
import app.inbox.filter.list.FilterViewHolder
import butterknife.BindView
import butterknife.ButterKnife
import com.google.android.material.switchmaterial.SwitchMaterial
import com.syvario.uc.R
import com.syvario.uc.ui.widget.TextView

/**
 * Filter list row with a title and a switch; changes go to filterActionHandler.
 */
class FilterListViewHolderSwitch(view: View, val filterActionHandler: FilterListController) : FilterViewHolder(view) {

    init { ButterKnife.bind(this, view) }

    @BindView(R.id.title)
    lateinit var title: TextView

    /**
     * The switch is the row's value view.
     */
    @BindView(R.id.value)
    lateinit var value: SwitchMaterial
}
