/*
 * Finds the circular avatar image in a message row and stores it on an AvatarBinder. unbind nulls
 * it and clears target, so a second unbind throws.
 */
package com.syvario.uc.ui.chat.databinding;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvario.uc.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AvatarBinder_ViewBinding implements Unbinder {
  public AvatarBinder target;

  public AvatarBinder_ViewBinding(AvatarBinder target, View source) {
    this.target = target;

    // A required lookup: the bind fails if the row lacks this id or the view is not a
    // CircleImageView.
    target.displayPic = Utils.castView(Utils.findRequiredView(source, R.id.display_pic, "field 'displayPic'"), R.id.display_pic, "field 'displayPic'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    AvatarBinder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.displayPic = null;
  }
}
