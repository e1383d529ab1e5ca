/*
 * Binds the holder's header field to the TextView with id header found in the source view, and
 * clears it again in unbind.
 */
package com.syvario.uc.inbox.filter.filterlist;

import android.view.View;

import butterknife.Unbinder;

import com.syvario.uc.R;
import com.syvario.uc.ui.widget.TextView;

import butterknife.internal.Utils;
public final class FilterListViewHolderHeader_ViewBinding implements Unbinder {
	public FilterListViewHolderHeader target;

	public FilterListViewHolderHeader_ViewBinding(FilterListViewHolderHeader target, View source) {
		this.target = target;

		target.header = Utils.castView(Utils.findRequiredView(source, R.id.header, "field 'header'"), R.id.header, "field 'header'", TextView.class);
	}

	@Override
	public void unbind() {
		FilterListViewHolderHeader target = this.target;
		// target is nulled on the first unbind, so a second call throws instead of clearing twice.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.header = null;
	}
}
