/*
 * Finds the ribbon tab layout in a chat activity's view tree and stores it on the activity's
 * tabLayout field. unbind nulls that field and clears target.
 */
package com.syvario.uc.ui.chat;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvario.uc.R;
import com.syvario.uc.ui.widget.RibbonTabLayout;

public class ChatActivity_ViewBinding implements Unbinder {
  public ChatActivity target;

  public ChatActivity_ViewBinding(ChatActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the layout lacks this id, and castView throws if the view is not
    // a RibbonTabLayout.
    target.tabLayout = Utils.castView(Utils.findRequiredView(source, R.id.ribbon_tabs, "field 'tabLayout'"), R.id.ribbon_tabs, "field 'tabLayout'", RibbonTabLayout.class);
  }

  @Override
  public void unbind() {
    ChatActivity target = this.target;
    // A second unbind finds target already null and throws, so unbind can run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
  }
}
