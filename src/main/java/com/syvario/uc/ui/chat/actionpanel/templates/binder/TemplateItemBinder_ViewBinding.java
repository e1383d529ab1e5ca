/*
 * Finds the template text view in a template row and stores it on the row's TemplateItemBinder.
 * unbind nulls that reference and clears target, so any later unbind call throws.
 */
package com.syvario.uc.ui.chat.actionpanel.templates.binder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvario.uc.R;
import com.syvario.uc.ui.widget.TextView;

public final class TemplateItemBinder_ViewBinding implements Unbinder {
  public TemplateItemBinder target;

  public TemplateItemBinder_ViewBinding(TemplateItemBinder target, View source) {
    this.target = target;

    // Fails at bind time if the row has no view with this id or if that view is not the custom
    // TextView.
    target.templateTextView = Utils.castView(Utils.findRequiredView(source, R.id.template, "field 'templateTextView'"), R.id.template, "field 'templateTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    TemplateItemBinder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.templateTextView = null;
  }
}
