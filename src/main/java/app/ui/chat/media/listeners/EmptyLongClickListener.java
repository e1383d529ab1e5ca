/*
 * Shared long-click listener that always returns false, so Android treats the long click as not
 * consumed.
 */
package app.ui.chat.media.listeners;

import android.view.View;

public final class EmptyLongClickListener implements View.OnLongClickListener {
    public static final EmptyLongClickListener instance = new EmptyLongClickListener();

    @Override
    public final boolean onLongClick(View view) {
        return false;
    }
}
