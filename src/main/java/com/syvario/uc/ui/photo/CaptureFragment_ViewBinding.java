/*
 * Binding for CaptureFragment that only checks that the layout has a flashControlLayout view of
 * type LinearLayout, throwing if it is missing or of another class. unbind clears the target and
 * throws on a second call, because the target is then null.
 */
package com.syvario.uc.ui.photo;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.syvario.uc.R;

import butterknife.internal.Utils;

public class CaptureFragment_ViewBinding implements Unbinder {
  public CaptureFragment target;

  public CaptureFragment_ViewBinding(CaptureFragment target, View source) {
    this.target = target;

    // The layout is only required to exist; no field keeps it.
    LinearLayout flashControlLayout = Utils.castView(Utils.findRequiredView(source, R.id.flashControlLayout, "field 'flashControlLayout'"), R.id.flashControlLayout, "field 'flashControlLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CaptureFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
