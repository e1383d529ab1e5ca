package app.chat.info;

/**
 * The list screens' factory for their section rows (passed to HeaderListAdapter with the other row
 * factories); like DialogFactory and TextFactory it holds what the rows are built from, and these
 * rows need nothing injected.
 */
public final class SectionFactory {

    /** Makes the holder of an inflated row view. */
    public BasicViewHolder create(android.view.View containerView) {
        return new BasicViewHolder(containerView);
    }
}
