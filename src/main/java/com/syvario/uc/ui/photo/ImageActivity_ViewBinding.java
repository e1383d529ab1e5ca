/*
 * Binds ImageActivity's view fields from a source view hierarchy and clears them again on unbind.
 * The constructor looks up each view by resource id with findRequiredView, which throws if the id
 * is absent. castView then checks the found view against the expected class, so a layout missing
 * one of these views, or holding one of the wrong type, fails at bind time rather than later.
 */
package com.syvario.uc.ui.photo;

import android.view.View;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvario.uc.R;
import com.syvario.uc.ui.widget.Button;
import com.syvario.uc.ui.widget.TextView;

public class ImageActivity_ViewBinding implements Unbinder {
    public ImageActivity target;

    public ImageActivity_ViewBinding(ImageActivity target, View source) {
        this.target = target;

        // The string passed with each lookup names the field and appears only in the exception
        // message when the lookup or the cast fails.
        target.touchImageView = Utils.castView(Utils.findRequiredView(source, R.id.image_view,
                "field 'touchImageView'"), R.id.image_view, "field 'touchImageView'", TouchImageView.class);
        target.imageLoadingViewHolder = Utils.findRequiredView(source,
                R.id.image_loading_view_holder, "field 'imageLoadingViewHolder'");
        TextView imageLoadingTextView = Utils.castView(Utils.findRequiredView(source,
                R.id.image_loading_text_view,
                "field 'imageLoadingTextView'"),
                R.id.image_loading_text_view,
                "field 'imageLoadingTextView'",
                TextView.class);
        target.tryAgainLayout = Utils.findRequiredView(source, R.id.photo_try_again_layout,
                "field 'tryAgainLayout'");
        TextView unableToLoadImageTextView = Utils.castView(Utils.findRequiredView(source,
                R.id.unable_to_load_image_text_view,
                "field 'unableToLoadImageTextView'"),
                R.id.unable_to_load_image_text_view,
                "field 'unableToLoadImageTextView'",
                TextView.class);
        target.tryAgainButton = Utils.castView(Utils.findRequiredView(source,
                R.id.photo_try_again_button,
                "field 'tryAgainButton'"),
                R.id.photo_try_again_button,
                "field 'tryAgainButton'",
                Button.class);
        target.viewFlipper = Utils.castView(Utils.findRequiredView(source, R.id.image_result_view,
                "field 'viewFlipper'"), R.id.image_result_view, "field 'viewFlipper'", ViewFlipper.class);
    }

    @Override
    public void unbind() {
        ImageActivity target = this.target;
        // A second unbind throws because the first one nulled target, so each binding may be
        // unbound at most once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.touchImageView = null;
            target.imageLoadingViewHolder = null;
            target.tryAgainLayout = null;
            target.tryAgainButton = null;
            target.viewFlipper = null;
        }
    }
}
