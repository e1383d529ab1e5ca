/*
 * Fills an AcknowledgementBinder's views and colours from a message row and attaches the OK
 * button's click handler. That handler acts on whatever messageId and acknowledgeable the binder
 * holds when the tap arrives. unbind nulls the views, detaches the click listener and clears
 * target, so it can run only once.
 */
package com.syvario.uc.ui.chat.databinding;

import android.content.Context;
import android.view.View;

import app.receipt.ReceiptStage;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.syvario.uc.R;
import com.syvario.uc.ui.widget.ImageButton;
import com.syvario.uc.ui.widget.TextView;

public class AcknowledgementBinder_ViewBinding implements Unbinder {
  public AcknowledgementBinder target;

  /**
   * Kept separately so unbind can detach the click listener after the target's button field has
   * been nulled.
   */
  public View okButtonView;

  public AcknowledgementBinder_ViewBinding(final AcknowledgementBinder target, View source) {
    this.target = target;

    target.acknowledgementButton = Utils.castView(Utils.findRequiredView(source, R.id.acknowledgement_button, "field 'acknowledgementButton'"), R.id.acknowledgement_button, "field 'acknowledgementButton'", ImageButton.class);
    View view;
    view = Utils.findRequiredView(source, R.id.acknowledgement_ok_button, "field 'acknowledgementOkButton' and method 'onAcknowledgementOkButtonClicked'");
    target.acknowledgementOkButton = Utils.castView(view, R.id.acknowledgement_ok_button, "field 'acknowledgementOkButton'", FloatingActionButton.class);
    okButtonView = view;
    // DebouncingOnClickListener drops a click that arrives too soon after one it has just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Does nothing if no message has been bound yet, or if the bound message is not asking for
        // acknowledgement or is not enabled.
        if (target.messageId != null && target.acknowledgeable) {
          target.analytics.logEvent("AckAccepted");
          // Cleared before the receipt is enqueued, so a repeat tap on the same message cannot
          // queue a second ACKNOWLEDGED receipt.
          target.acknowledgeable = false;
          target.acknowledgementOkButton.setEnabled(false);
          target.actionListener.enqueueReceipt(target.messageId, ReceiptStage.ACKNOWLEDGED);
        }
      }
    });
    target.acknowledgementOkButtonText = Utils.castView(Utils.findRequiredView(source, R.id.acknowledgement_ok_button_text, "field 'acknowledgementOkButtonText'"), R.id.acknowledgement_ok_button_text, "field 'acknowledgementOkButtonText'", TextView.class);
    target.messageBackground = Utils.findRequiredView(source, R.id.background, "field 'messageBackground'");
    target.messageTextView = Utils.castView(Utils.findRequiredView(source, R.id.message, "field 'messageTextView'"), R.id.message, "field 'messageTextView'", TextView.class);

    // Reads the same two colours the binder's @BindColor fields name, directly from the row's
    // context.
    Context context = source.getContext();
    target.colorMessageBackgroundGray = context.getColor(R.color.gray_300);
    target.colorMessageBackgroundRed = context.getColor(R.color.red_500);
  }

  @Override
  public void unbind() {
    AcknowledgementBinder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.acknowledgementButton = null;
    target.acknowledgementOkButton = null;
    target.acknowledgementOkButtonText = null;
    target.messageBackground = null;
    target.messageTextView = null;

    // Removes the handler so the button no longer holds a reference to the cleared binder.
    okButtonView.setOnClickListener(null);
    okButtonView = null;
  }
}
