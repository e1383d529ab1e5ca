package app.chat.info;

/**
 * The list screens' factory for their footer rows (passed to HeaderListAdapter with the other row
 * factories); like DialogFactory and TextFactory it holds what the rows are built from, and these
 * rows need nothing injected.
 */
public final class FooterFactory {

    /** Makes the holder of an inflated row view. */
    public ContainerViewHolder create(android.view.View containerView) {
        return new ContainerViewHolder(containerView);
    }
}
