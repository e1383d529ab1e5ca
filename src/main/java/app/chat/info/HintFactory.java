package app.chat.info;

/**
 * The list screens' factory for their hint rows (passed to HeaderListAdapter with the other row
 * factories); like DialogFactory and TextFactory it holds what the rows are built from, and these
 * rows need nothing injected.
 */
public final class HintFactory {

    /** Makes the holder of an inflated row view. */
    public SimpleViewHolder create(android.view.View containerView) {
        return new SimpleViewHolder(containerView);
    }
}
