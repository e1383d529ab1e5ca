/*
 * Renders a message's acknowledgement state. Each bind sets the acknowledgement icon, the OK
 * button and its label, the bubble colour and the text colour from the message, then subscribes to
 * connection state. The OK-button click handler, attached by the matching view-binding class,
 * reads messageId and acknowledgeable and clears acknowledgeable after queuing a receipt. The
 * connection subscription is held both in subscription and in the shared CompositeDisposable. Each
 * rebind removes the old subscription before adding a new one, so a recycled view keeps one live
 * subscription.
 */
package com.syvario.uc.ui.chat.databinding;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import app.ui.Analytics;
import app.connectivity.ConnectionStateSource;
import app.log.Logger2;
import app.receipt.ReceiptQueue;
import app.callback.Callback;
import app.chat.data.MessageModel;
import app.ui.chat.media.listeners.AckErrorConsumer;
import app.ui.chat.media.listeners.AckStatusConsumer;
import app.util2.ViewUtils;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.syvario.uc.R;
import com.syvario.uc.ui.widget.ImageButton;
import com.syvario.uc.ui.widget.TextView;

import java.util.UUID;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

public class AcknowledgementBinder implements Callback<MessageModel> {

  @BindView(R.id.acknowledgement_button) public ImageButton acknowledgementButton;
  @BindView(R.id.acknowledgement_ok_button) public FloatingActionButton acknowledgementOkButton;
  @BindView(R.id.acknowledgement_ok_button_text) public TextView acknowledgementOkButtonText;

  @BindView(R.id.background) public View messageBackground;
  @BindView(R.id.message) public TextView messageTextView;

  @BindColor(R.color.gray_300) public int colorMessageBackgroundGray;
  @BindColor(R.color.red_500) public int colorMessageBackgroundRed;

  /**
   * The receipt queue that the OK-button click handler posts the ACKNOWLEDGED receipt to.
   */
  public final ReceiptQueue actionListener;
  public final CompositeDisposable disposables;
  public final ConnectionStateSource dataSource;
  public final Analytics analytics;
  public final Logger2 logger;

  /**
   * True only while the shown message may still be acknowledged. The click handler checks it and
   * clears it, so repeat taps on one bound message queue one receipt.
   */
  public boolean acknowledgeable = true;
  public UUID messageId;
  /**
   * Starts as an empty disposable, so the first onResult can remove it without a null check.
   */
  public Disposable subscription = Disposable.empty();
  public final int textColor;
  public final int inverseTextColor;

  public AcknowledgementBinder(View view,
                        ReceiptQueue actionListener,
                        CompositeDisposable disposables,
                        ConnectionStateSource dataSource,
                        Analytics analytics,
                        Logger2 logger) {
    this.actionListener = actionListener;
    this.disposables = disposables;
    this.dataSource = dataSource;
    this.analytics = analytics;
    this.logger = logger;

    // Resolved from the theme once per binder: the primary text colour goes with the gray bubble,
    // and the inverse primary colour goes with the red one.
    textColor = ViewUtils.resolveColorAttr(view.getContext(), android.R.attr.textColorPrimary);
    inverseTextColor = ViewUtils.resolveColorAttr(view.getContext(), android.R.attr.textColorPrimaryInverse);
    // Fills the @BindView and @BindColor fields that onResult depends on, so onResult must not run
    // before the constructor finishes.
    ButterKnife.bind(this, view);
  }

  @Override
  public void onResult(final MessageModel message) {
    // CompositeDisposable.remove also disposes, so updates for the previous message stop before
    // this view shows a new one; on the first bind this removes the empty disposable.
    disposables.remove(subscription);
    // Reset first so that only the asking case can make a message acknowledgeable; the other cases
    // leave it false.
    acknowledgeable = false;
    messageId = message.getUuid();

    // by ordinal: 0 shows no acknowledgement, 1 asks for one, 2 shows it as given
    switch(message.getAcknowledgement().ordinal()) {
      case 0:
        acknowledgementButton.setVisibility(View.GONE);
        acknowledgementOkButton.hide();
        acknowledgementOkButtonText.setVisibility(View.GONE);
        ((GradientDrawable) messageBackground.getBackground()).setColor(colorMessageBackgroundGray);
        messageTextView.setTextColor(textColor);
        break;

      case 1:
        // In the asking case the message's enabled flag decides. For example, a disabled message
        // still gets the red bubble and the visible OK button, but the button is dimmed and inert.
        acknowledgeable = message.getEnabled();
        acknowledgementButton.setVisibility(View.VISIBLE);
        acknowledgementButton.setImageResource(R.drawable.acknowledge_message_32dp);
        acknowledgementOkButton.show();
        acknowledgementOkButtonText.setVisibility(View.VISIBLE);
        ((GradientDrawable) messageBackground.getBackground()).setColor(colorMessageBackgroundRed);
        messageTextView.setTextColor(inverseTextColor);
        setOkButtonEnabled(acknowledgeable);
        break;

      case 2:
        acknowledgementButton.setVisibility(View.VISIBLE);
        acknowledgementButton.setImageResource(R.drawable.acknowledged_message_32dp);
        acknowledgementOkButton.hide();
        acknowledgementOkButtonText.setVisibility(View.GONE);
        ((GradientDrawable) messageBackground.getBackground()).setColor(colorMessageBackgroundGray);
        messageTextView.setTextColor(textColor);
        break;
    }

    // Runs after every branch, including an ordinal the switch does not match, which leaves the
    // button disabled.
    acknowledgementOkButton.setEnabled(acknowledgeable);

    // Both consumers receive this binder. observeOn delivers their calls on the main thread, where
    // they may touch these views.
    subscription = dataSource.observeState()
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new AckStatusConsumer(this), new AckErrorConsumer(this));
    disposables.add(subscription);
  }

  /**
   * Sets the enabled state and dims both views. Enabled gives alpha 1.0 to the label and the
   * button; disabled gives 0.26 to the label and 0.12 to the button.
   */
  public final void setOkButtonEnabled(boolean enabled) {
    acknowledgementOkButton.setEnabled(enabled);
    acknowledgementOkButtonText.setAlpha(enabled ? 1.0f : 0.26f);
    acknowledgementOkButton.setAlpha(!enabled ? 0.12f : 1.0f);
  }
}
