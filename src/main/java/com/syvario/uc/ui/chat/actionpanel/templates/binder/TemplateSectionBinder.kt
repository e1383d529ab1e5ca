/*
 * Binds a section heading row by copying the model's text into the category text view, which is
 * bound once when the binder is built.
 */
package com.syvario.uc.ui.chat.actionpanel.templates.binder

import android.view.View
import app.callback.Callback
import app.chat.actionpanel.templates.TemplateViewModel
import butterknife.BindView
import butterknife.ButterKnife
import com.syvario.uc.R
import com.syvario.uc.ui.widget.TextView

class TemplateSectionBinder(itemView: View) : Callback<TemplateViewModel> {

    init { ButterKnife.bind(this, itemView) }

    @BindView(R.id.category)
    lateinit var sectionTextView: TextView

    override fun onResult(model: TemplateViewModel) {
        sectionTextView.text = model.text
    }
}
