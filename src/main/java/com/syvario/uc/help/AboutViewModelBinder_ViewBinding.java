/*
 * Fills the label and value TextView fields of AboutViewModelBinder from a source view when
 * constructed, and nulls both again in unbind().
 */
package com.syvario.uc.help;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvario.uc.R;
import com.syvario.uc.ui.widget.TextView;

public final class AboutViewModelBinder_ViewBinding implements Unbinder {
    public AboutViewModelBinder target;

    public AboutViewModelBinder_ViewBinding(AboutViewModelBinder target, View source) {
        this.target = target;
        // Each lookup throws an exception that names the field if the id is absent or the view is
        // not a TextView.
        target.aboutLabelView = Utils.castView(Utils.findRequiredView(source, R.id.about_item_label, "field 'aboutLabelView'"), R.id.about_item_label, "field 'aboutLabelView'", TextView.class);
        target.aboutValueView = Utils.castView(Utils.findRequiredView(source, R.id.about_item_value, "field 'aboutValueView'"), R.id.about_item_value, "field 'aboutValueView'", TextView.class);
    }

    @Override
    public void unbind() {
        AboutViewModelBinder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is nulled before the fields, so a second unbind() throws IllegalStateException
        // instead of touching the views again.
        this.target = null;
        target.aboutLabelView = null;
        target.aboutValueView = null;
    }
}
