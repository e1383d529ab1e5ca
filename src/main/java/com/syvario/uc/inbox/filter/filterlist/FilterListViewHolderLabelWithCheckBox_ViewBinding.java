/*
 * Binds the holder's background to the view with id background and its title to the
 * CheckedTextView with id title, and clears both in unbind.
 */
package com.syvario.uc.inbox.filter.filterlist;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;

import com.syvario.uc.R;

import butterknife.internal.Utils;
public final class FilterListViewHolderLabelWithCheckBox_ViewBinding implements Unbinder {
	public FilterListViewHolderLabelWithCheckBox target;

	public FilterListViewHolderLabelWithCheckBox_ViewBinding(FilterListViewHolderLabelWithCheckBox target, View source) {
		this.target = target;

		// background stays a plain View, so no cast or type check is done for it.
		target.background = Utils.findRequiredView(source, R.id.background, "field 'background'");
		target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", CheckedTextView.class);
	}

	@Override
	public void unbind() {
		FilterListViewHolderLabelWithCheckBox target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.background = null;
		target.title = null;
	}
}
