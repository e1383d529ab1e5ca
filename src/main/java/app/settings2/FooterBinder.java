package app.settings2;

import android.view.View;

public final class FooterBinder {
    /** Builds the row's view holder around the inflated view. */
    public SeparatorViewHolder create(View view) {
        if (view == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: 1");
        }
        return new SeparatorViewHolder(view);
    }
}
