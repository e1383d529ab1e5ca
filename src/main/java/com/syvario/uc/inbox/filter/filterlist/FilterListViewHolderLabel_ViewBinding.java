/*
 * Binds the holder's background view and its title and value TextViews from the source view by id,
 * and nulls all three in unbind; after the first unbind target is null and a repeat call throws.
 */
package com.syvario.uc.inbox.filter.filterlist;

import android.view.View;

import butterknife.Unbinder;

import com.syvario.uc.R;
import com.syvario.uc.ui.widget.TextView;

import butterknife.internal.Utils;
public final class FilterListViewHolderLabel_ViewBinding implements Unbinder {
	public FilterListViewHolderLabel target;

	public FilterListViewHolderLabel_ViewBinding(FilterListViewHolderLabel target, View source) {
		this.target = target;

		// Each lookup throws at bind time if its id is absent from the source view, naming the
		// field in the message.
		target.background = Utils.findRequiredView(source, R.id.background, "field 'background'");
		target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
		target.value = Utils.castView(Utils.findRequiredView(source, R.id.value, "field 'value'"), R.id.value, "field 'value'", TextView.class);
	}

	@Override
	public void unbind() {
		FilterListViewHolderLabel target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.background = null;
		target.title = null;
		target.value = null;
	}
}
