/*
 * Wraps a container view in a new ContainerViewHolder and rejects a null view, reporting index 1.
 */
package app.selsatro;

public final class DialogState {

    public ContainerViewHolder create(android.view.View containerView) {
        return new ContainerViewHolder(DialogPresenterFactory.requireArgument(containerView, 1));
    }

}
