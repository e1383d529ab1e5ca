/*
 * Kotlin no-argument lambda run against a DirectoryActionViewHolder. Mode 0 makes the cached
 * background ConstraintLayout inert by removing its click listener and clearing clickable and
 * focusable. Mode 1 clears the color filter on the cached image view. Either mode returns Unit.
 */
package unnamed;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.di.autofactory.DirectoryActionViewHolder;

import com.syvario.uc.R;

public final class BackgroundDisabler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final int mode;
    public final Object owner;

    public BackgroundDisabler(int mode, Object owner) {
        super(0);
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final kotlin.Unit invoke() {
        int i = this.mode;
        if (i == 0) {
            ((ConstraintLayout) ((DirectoryActionViewHolder) this.owner).findCachedView(R.id.background)).setOnClickListener(null);
            // In Android, setOnClickListener(null) alone leaves a view clickable, so the flags are
            // cleared separately. Each lookup is null-checked, which throws if the background view
            // is not found.
            ConstraintLayout constraintLayout = (ConstraintLayout) ((DirectoryActionViewHolder) this.owner).findCachedView(R.id.background);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(constraintLayout, "background");
            constraintLayout.setClickable(false);
            constraintLayout = (ConstraintLayout) ((DirectoryActionViewHolder) this.owner).findCachedView(R.id.background);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(constraintLayout, "background");
            constraintLayout.setFocusable(false);
            return kotlin.Unit.INSTANCE;
        } else if (i == 1) {
            ((ImageView) ((DirectoryActionViewHolder) this.owner).findCachedView(R.id.image)).clearColorFilter();
            return kotlin.Unit.INSTANCE;
        } else {
            // Any mode other than 0 or 1 throws NullPointerException.
            throw null;
        }
    }
}
