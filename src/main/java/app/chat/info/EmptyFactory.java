package app.chat.info;

/**
 * The list screens' factory for their empty rows (passed to HeaderListAdapter with the other row
 * factories); like DialogFactory and TextFactory it holds what the rows are built from, and these
 * rows need nothing injected.
 */
public final class EmptyFactory {

    /** Makes the holder of an inflated row view. */
    public ChatInfoEmptyViewHolder create(android.view.View containerView) {
        return new ChatInfoEmptyViewHolder(containerView);
    }
}
