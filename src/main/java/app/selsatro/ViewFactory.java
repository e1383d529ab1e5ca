/*
 * Builds an AdvancedAdapter from three view-holder factories in this package: DialogState for
 * container holders, DialogPresenterFactory for item holders and ViewState for simple holders.
 * Each factory is read from its provider once per get() call.
 */
package app.selsatro;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ViewFactory implements Factory {

    public final Provider<DialogState> modelProvider;
    public final Provider<DialogPresenterFactory> stateProvider;
    public final Provider<ViewState> viewProvider;

    public ViewFactory(Provider<DialogState> entryProvider, Provider<DialogPresenterFactory> entryProvider2, Provider<ViewState> viewProvider) {
        this.modelProvider = entryProvider;
        this.stateProvider = entryProvider2;
        this.viewProvider = viewProvider;
    }

    @Override
    public Object get() {
        DialogState entry = modelProvider.get();
        DialogPresenterFactory entry2 = stateProvider.get();
        ViewState entry3 = viewProvider.get();

        return new AdvancedAdapter(entry, entry2, entry3);
    }

}
