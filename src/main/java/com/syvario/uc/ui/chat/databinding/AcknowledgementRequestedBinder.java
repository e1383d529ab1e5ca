/*
 * Shows only the acknowledgement icon for a message, chosen by the acknowledgement ordinal, and
 * hides it when none applies. The button is disabled on every bind, so it only displays state.
 */
package com.syvario.uc.ui.chat.databinding;

import android.view.View;

import app.callback.Callback;
import app.chat.data.MessageModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvario.uc.R;
import com.syvario.uc.ui.widget.ImageButton;

public class AcknowledgementRequestedBinder implements Callback<MessageModel> {
  @BindView(R.id.acknowledgement_button) public ImageButton acknowledgementButton;

  public AcknowledgementRequestedBinder(View view) {
    ButterKnife.bind(this, view);
  }

  @Override
  public void onResult(MessageModel model) {
    // Disabled before the icon is chosen, so a recycled view never keeps a clickable button.
    acknowledgementButton.setEnabled(false);

    // by ordinal: 1 asks for acknowledgement, 2 shows it as given, 0 shows none
    switch(model.getAcknowledgement().ordinal()) {
      case 1: setAcknowledgementIcon(R.drawable.acknowledge_message_32dp); break;
      case 2: setAcknowledgementIcon(R.drawable.acknowledged_message_32dp); break;
      case 0: setAcknowledgementIcon(null); break;
    }
  }

  /**
   * A null id hides the button; otherwise the icon is set and shown. The id, or null, is also
   * stored as the view's tag, so the tag records which icon is currently displayed.
   */
  public final void setAcknowledgementIcon(Integer iconId) {
    if (iconId == null) {
      acknowledgementButton.setVisibility(View.GONE);
    } else {
      acknowledgementButton.setImageResource(iconId);
      acknowledgementButton.setVisibility(View.VISIBLE);
    }
    acknowledgementButton.setTag(iconId);
  }
}
