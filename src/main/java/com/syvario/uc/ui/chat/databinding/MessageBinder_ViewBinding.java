/*
 * Stores a row's message text view on a MessageBinder and clears it again on unbind.
 */
package com.syvario.uc.ui.chat.databinding;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvario.uc.R;
import com.syvario.uc.ui.widget.TextView;

public final class MessageBinder_ViewBinding implements Unbinder {
  public MessageBinder target;

  public MessageBinder_ViewBinding(MessageBinder target, View source) {
    this.target = target;

    // Uses a plain findViewById rather than a required lookup, so a layout without this id does
    // not throw here.
    target.messageText = Utils.castView(source.findViewById(R.id.message), R.id.message, "field 'messageText'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageBinder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageText = null;
  }
}
