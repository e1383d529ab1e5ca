/*
 * Wraps a container view in a new SimpleViewHolder and rejects a null view, reporting index 1.
 */
package app.selsatro;

public final class ViewState {

    public SimpleViewHolder create(android.view.View containerView) {
        return new SimpleViewHolder(DialogPresenterFactory.requireArgument(containerView, 1));
    }

}
