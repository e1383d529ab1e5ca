/*
 * Finds the message info view in a row and stores it on a MessageInfoBinder. unbind nulls it and
 * clears target, so a second unbind throws.
 */
package com.syvario.uc.ui.chat.databinding;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvario.uc.R;
import com.syvario.uc.ui.chat.widget.MessageInfoView;

public class MessageInfoBinder_ViewBinding implements Unbinder {
  public MessageInfoBinder target;

  public MessageInfoBinder_ViewBinding(MessageInfoBinder target, View source) {
    this.target = target;

    // Throws at bind time if the row lacks this id or the view is not a MessageInfoView.
    target.msgInfo = Utils.castView(Utils.findRequiredView(source, R.id.msg_info_string, "field 'msgInfo'"), R.id.msg_info_string, "field 'msgInfo'", MessageInfoView.class);
  }

  @Override
  public void unbind() {
    MessageInfoBinder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgInfo = null;
  }
}
