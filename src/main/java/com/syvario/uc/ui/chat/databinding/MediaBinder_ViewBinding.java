/*
 * Fills a MediaBinder's thumbnail, spinner and error text from a media row, and loads the
 * thumbnail height and the two error icons from resources. unbind nulls the three views and clears
 * target; the pixel size and the drawables stay on the binder.
 */
package com.syvario.uc.ui.chat.databinding;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvario.uc.R;
import com.syvario.uc.ui.widget.TextView;

public class MediaBinder_ViewBinding implements Unbinder {
  public MediaBinder target;

  public MediaBinder_ViewBinding(MediaBinder target, View source) {
    this.target = target;

    target.thumbnail = Utils.castView(Utils.findRequiredView(source, R.id.thumbnail, "field 'thumbnail'"), R.id.thumbnail, "field 'thumbnail'", ImageView.class);
    // Kept as a plain View with no cast, so any view type with this id is accepted.
    target.progressSpinner = Utils.findRequiredView(source, R.id.thumbnail_progress, "field 'progressSpinner'");
    target.errorText = Utils.castView(Utils.findRequiredView(source, R.id.error_text, "field 'errorText'"), R.id.error_text, "field 'errorText'", TextView.class);

    Context context = source.getContext();
    // getDimensionPixelSize converts the dp dimension to whole pixels for the screen density;
    // MediaBinder passes this value to Picasso's resize.
    target.dp144 = context.getResources().getDimensionPixelSize(R.dimen.dp_144);
    target.retryError = context.getDrawable(R.drawable.ic_refresh_white_48px);
    target.notAvailableError = context.getDrawable(R.drawable.ic_block_48dp);
  }

  @Override
  public void unbind() {
    MediaBinder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumbnail = null;
    target.progressSpinner = null;
    target.errorText = null;
  }
}
