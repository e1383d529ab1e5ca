/*
 * Binds one template row by showing the model's text and attaching click and long-click handlers,
 * each of which receives this binder and the row's model. Views are bound once at construction, so
 * onResult can be called again and again to rebind a reused row.
 */
package com.syvario.uc.ui.chat.actionpanel.templates.binder

import android.view.View
import app.callback.Callback
import app.chat.actionpanel.templates.ActionRelay
import app.chat.actionpanel.templates.TemplateViewModel
import b.a.a.a.a.c4.r.binding.ItemClickLambda
import b.a.a.a.a.c4.r.binding.TemplateLongClickListener
import app.util.SafeClickListener
import butterknife.BindView
import butterknife.ButterKnife
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.syvario.uc.R
import com.syvario.uc.ui.widget.TextView

@AutoFactory
class TemplateItemBinder(
        itemView: View,
        @Provided val templateActionBus: ActionRelay
) : Callback<TemplateViewModel> {
    init {
        ButterKnife.bind(this, itemView)
    }

    @BindView(R.id.template)
    lateinit var templateTextView: TextView

    override fun onResult(model: TemplateViewModel) {
        templateTextView.text = model.text
        // Each call replaces the previous listeners, so a rebound row never reacts with an earlier
        // model.
        templateTextView.setOnClickListener(SafeClickListener(ItemClickLambda(this, model)))
        templateTextView.setOnLongClickListener(TemplateLongClickListener(this, model))
    }
}
