/*
 * Fills one about-list row: construction binds the label and value views from the row, and bind
 * copies a model's label and value into them.
 */
package com.syvario.uc.help

import android.view.View
import app.about.AboutViewModel
import app.common.binder.ModelViewBinder
import butterknife.BindView
import butterknife.ButterKnife
import com.syvario.uc.R
import com.syvario.uc.ui.widget.TextView

class AboutViewModelBinder(val itemView: View) : ModelViewBinder<AboutViewModel> {
    @BindView(R.id.about_item_label) lateinit var aboutLabelView: TextView
    @BindView(R.id.about_item_value) lateinit var aboutValueView: TextView

    /**
     * Must run before bind, which reads these lateinit views.
     */
    init {
        ButterKnife.bind(this, itemView)
    }

    override fun bind(model: AboutViewModel) {
        aboutLabelView.text = model.label
        aboutValueView.text = model.value
    }
}
