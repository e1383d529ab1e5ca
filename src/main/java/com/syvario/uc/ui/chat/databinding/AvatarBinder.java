/*
 * Loads the sender's avatar into a message row's circular image each time a message is bound,
 * using the message's jid and full name.
 */
package com.syvario.uc.ui.chat.databinding;

import android.view.View;

import app.roster.search.AvatarLoader;
import app.callback.Callback;
import app.chat.data.MessageModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvario.uc.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AvatarBinder implements Callback<MessageModel> {
  @BindView(R.id.display_pic) public CircleImageView displayPic;

  public final AvatarLoader imageLoader;

  public AvatarBinder(View view, AvatarLoader imageLoader) {
    ButterKnife.bind(this, view);
    this.imageLoader = imageLoader;
  }

  @Override
  public void onResult(MessageModel message) {
    // Skips loading when displayPic is null, for example after unbind has cleared it.
    if (displayPic != null) {
      imageLoader.loadAvatar(message.getJid(), message.getFullName(), displayPic, null);
      // Tags the image view with a fixed string after every load request.
      displayPic.setTag("bytes");
    }
  }
}
