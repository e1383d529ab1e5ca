/*
 * Finds the acknowledgement button in a message row and stores it on an
 * AcknowledgementRequestedBinder. unbind nulls it and clears target, so a second unbind throws.
 */
package com.syvario.uc.ui.chat.databinding;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvario.uc.R;
import com.syvario.uc.ui.widget.ImageButton;

public class AcknowledgementRequestedBinder_ViewBinding implements Unbinder {
  public AcknowledgementRequestedBinder target;

  public AcknowledgementRequestedBinder_ViewBinding(AcknowledgementRequestedBinder target, View source) {
    this.target = target;

    // Throws at bind time if the row has no view with this id or if that view is not the custom
    // ImageButton.
    target.acknowledgementButton = Utils.castView(Utils.findRequiredView(source, R.id.acknowledgement_button, "field 'acknowledgementButton'"), R.id.acknowledgement_button, "field 'acknowledgementButton'", ImageButton.class);
  }

  @Override
  public void unbind() {
    AcknowledgementRequestedBinder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.acknowledgementButton = null;
  }
}
