package app.chat.info;

/**
 * The list screens' factory for their divider rows (passed to HeaderListAdapter with the other row
 * factories); like DialogFactory and TextFactory it holds what the rows are built from, and these
 * rows need nothing injected.
 */
public final class DividerFactory {

    /** Makes the holder of an inflated row view. */
    public ChatInfoDividerViewHolder create(android.view.View containerView) {
        return new ChatInfoDividerViewHolder(containerView);
    }
}
