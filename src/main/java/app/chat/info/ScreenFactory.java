/*
 * Creates DirectoryViewHolder instances for inflated directory rows. It uses four providers: an
 * action handler over DirectoryState, an action-factory holder, the selection state and an item
 * popup. Each provider is null-checked when stored and resolved again for every holder, so each
 * create call sees what the providers give at that moment.
 */
package app.chat.info;

import app.directory.ui.SelectionState;
import app.di.autofactory.DirectoryActionFactoryHolder;
import app.directory3.DirectoryState;
import app.util.ItemPopup;

import javax.inject.Provider;

import support.text.Strings;

public final class ScreenFactory {
    public final Provider<ActionHandler<DirectoryState>> provider;
    public final Provider<DirectoryActionFactoryHolder> presenterProvider;
    public final Provider<SelectionState> routerProvider;
    public final Provider<ItemPopup> stateProvider;

    /**
     * Constructor indexes run from 1 to 4 in parameter order.
     */
    public ScreenFactory(Provider<ActionHandler<DirectoryState>> provider, Provider<DirectoryActionFactoryHolder> presenterProvider, Provider<SelectionState> routerProvider, Provider<ItemPopup> stateProvider) {
        this.provider = checkNotNull(provider, 1);
        this.presenterProvider = checkNotNull(presenterProvider, 2);
        this.routerProvider = checkNotNull(routerProvider, 3);
        this.stateProvider = checkNotNull(stateProvider, 4);
    }

    // Rejects a null constructor argument; the index is 1-based.
    public static <T> T checkNotNull(T reference, int argumentIndex) {
        if (reference == null) {
            throw new NullPointerException(Strings.concat("@AutoFactory method argument is null but is not marked @Nullable. Argument index: ", argumentIndex));
        }
        return reference;
    }

    /** Makes the holder of an inflated directory row, with what the providers give now (as AutoFactory would). */
    public DirectoryViewHolder create(android.view.View containerView) {
        // The view is argument 1, which moves each provider's value up one index; a null popup
        // from stateProvider is reported as 5.
        return new DirectoryViewHolder(checkNotNull(containerView, 1), checkNotNull(provider.get(), 2),
                checkNotNull(presenterProvider.get(), 3), checkNotNull(routerProvider.get(), 4), checkNotNull(stateProvider.get(), 5));
    }
}
