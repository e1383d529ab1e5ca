/*
 * Finds the category text view in a template section header and stores it on the
 * TemplateSectionBinder. unbind nulls that reference and clears target, so a second unbind throws.
 */
package com.syvario.uc.ui.chat.actionpanel.templates.binder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvario.uc.R;
import com.syvario.uc.ui.widget.TextView;

public final class TemplateSectionBinder_ViewBinding implements Unbinder {
  public TemplateSectionBinder target;

  public TemplateSectionBinder_ViewBinding(TemplateSectionBinder target, View source) {
    this.target = target;

    // The layout id is category, while the field is sectionTextView; the lookup throws if the id
    // is missing or has the wrong type.
    target.sectionTextView = Utils.castView(Utils.findRequiredView(source, R.id.category, "field 'sectionTextView'"), R.id.category, "field 'sectionTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    TemplateSectionBinder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sectionTextView = null;
  }
}
