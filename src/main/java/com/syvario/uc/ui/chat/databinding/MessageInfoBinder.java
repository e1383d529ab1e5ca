/*
 * Shows a message's info string in its info view and marks the view as failed when sending has
 * failed.
 */
package com.syvario.uc.ui.chat.databinding;

import android.view.View;

import app.callback.Callback;
import app.chat.data.MessageModel;
import app.chat.data.SendState;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvario.uc.R;
import com.syvario.uc.ui.chat.widget.MessageInfoView;

public class MessageInfoBinder implements Callback<MessageModel> {
  @BindView(R.id.msg_info_string) public MessageInfoView msgInfo;

  public MessageInfoBinder(View view) {
    ButterKnife.bind(this, view);
  }

  @Override
  public void onResult(MessageModel message) {
    msgInfo.setText(message.getInfo());
    // Only FAILED sets the mark; every other sending state clears it, so a reused view resets.
    msgInfo.setIsFailed(message.getSendingState() == SendState.FAILED);
  }
}
