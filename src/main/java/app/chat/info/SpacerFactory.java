package app.chat.info;

/**
 * The list screens' factory for their spacer rows (passed to HeaderListAdapter with the other row
 * factories); like DialogFactory and TextFactory it holds what the rows are built from, and these
 * rows need nothing injected.
 */
public final class SpacerFactory {

    /** Makes the holder of an inflated row view. */
    public SimpleViewHolder2 create(android.view.View containerView) {
        return new SimpleViewHolder2(containerView);
    }
}
