/*
 * Binds PresenceListFragment's two RecyclerView fields from the fragment's view by resource id,
 * throwing if either view is missing or is not a RecyclerView; unbind clears them again.
 */
package com.syvario.uc.ui.presence;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvario.uc.R;

public class PresenceListFragment_ViewBinding implements Unbinder {
    public PresenceListFragment target;

    public PresenceListFragment_ViewBinding(PresenceListFragment target, View source) {
        this.target = target;

        target.quickPresenceOptionRecyclerView = Utils.castView(Utils.findRequiredView(source,
                R.id.quick_presence_option_list,
                "field 'quickPresenceOptionRecyclerView'"), R.id.quick_presence_option_list, "field 'quickPresenceOptionRecyclerView'", RecyclerView.class);
        target.presenceListRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.presence_list,
                "field 'presenceListRecyclerView'"), R.id.presence_list, "field 'presenceListRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PresenceListFragment target = this.target;
        // A second unbind throws because the first one nulled target; after unbind, the fragment's
        // RecyclerView fields stay null until the next bind.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.quickPresenceOptionRecyclerView = null;
            target.presenceListRecyclerView = null;
        }
    }
}
