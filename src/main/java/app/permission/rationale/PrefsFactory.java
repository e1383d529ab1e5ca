/*
 * Produces a new RationalePresenter on each get() call, reading RationaleDialogArguments,
 * RationaleResources and a RationaleView from three providers.
 */
package app.permission.rationale;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PrefsFactory implements Factory {

    public final Provider<RationaleDialogArguments> presenterProvider;
    public final Provider<RationaleResources> prefsProvider;
    public final Provider<RationaleView> helperProvider;

    public PrefsFactory(Provider<RationaleDialogArguments> entryProvider, Provider<RationaleResources> entryProvider2, Provider<RationaleView> entryProvider3) {
        this.presenterProvider = entryProvider;
        this.prefsProvider = entryProvider2;
        this.helperProvider = entryProvider3;
    }

    @Override
    public Object get() {
        // The field names do not match what the fields supply: presenterProvider yields the
        // arguments, prefsProvider the resources and helperProvider the view. Keep them paired by
        // type when editing.
        RationaleDialogArguments args = presenterProvider.get();
        RationaleResources entry2 = prefsProvider.get();
        RationaleView entry3 = helperProvider.get();

        return new RationalePresenter(args, entry2, entry3);
    }

}
