/*
 * Sets SectionBinder.sectionName to the view with id section_name when constructed, and clears it
 * again in unbind().
 */
package com.syvario.uc.directory.databinders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvario.uc.R;
import com.syvario.uc.ui.widget.TextView;

public class SectionBinder_ViewBinding implements Unbinder {
    public SectionBinder target;

    public SectionBinder_ViewBinding(SectionBinder target, View source) {
        this.target = target;
        // Throws if the layout lacks section_name or that view is not a TextView.
        target.sectionName = Utils.castView(Utils.findRequiredView(source, R.id.section_name, "field 'sectionName'"), R.id.section_name, "field 'sectionName'", TextView.class);
    }

    @Override
    public void unbind() {
        SectionBinder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so a second unbind() throws.
        this.target = null;
        target.sectionName = null;
    }
}
