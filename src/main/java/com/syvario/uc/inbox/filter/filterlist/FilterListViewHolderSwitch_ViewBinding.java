/*
 * Binds the holder's title TextView and value SwitchMaterial from the source view by id, and nulls
 * both in unbind, which may run once per binding.
 */
package com.syvario.uc.inbox.filter.filterlist;

import android.view.View;

import butterknife.Unbinder;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.syvario.uc.R;
import com.syvario.uc.ui.widget.TextView;

import butterknife.internal.Utils;
public final class FilterListViewHolderSwitch_ViewBinding implements Unbinder {
	public FilterListViewHolderSwitch target;

	public FilterListViewHolderSwitch_ViewBinding(FilterListViewHolderSwitch target, View source) {
		this.target = target;

		target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
		// castView throws if the view with id value is not a SwitchMaterial, so the layout and the
		// field type must agree.
		target.value = Utils.castView(Utils.findRequiredView(source, R.id.value, "field 'value'"), R.id.value, "field 'value'", SwitchMaterial.class);
	}

	@Override
	public void unbind() {
		FilterListViewHolderSwitch target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.title = null;
		target.value = null;
	}
}
