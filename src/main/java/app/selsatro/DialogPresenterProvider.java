/*
 * Supplies a DialogPresenterFactory that holds the four providers themselves rather than their
 * values. Nothing is resolved in get(). The action handler, presenter, PreferenceHelper and
 * Activity are only fetched later, each time DialogPresenterFactory.create builds a view holder,
 * and a null provider fails in that factory's constructor.
 */
package app.selsatro;

import android.app.Activity;
import app.settings.PreferenceHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DialogPresenterProvider implements Factory {

    public final Provider<AdvancedItemActionHandler> viewProvider;

    public final Provider<AdvancedPresenterImpl> presenterProvider;

    public final Provider<PreferenceHelper> contextProvider;

    public final Provider<Activity> activityProvider;

    public DialogPresenterProvider(Provider<AdvancedItemActionHandler> entryProvider, Provider<AdvancedPresenterImpl> entryProvider2, Provider<PreferenceHelper> entryProvider3, Provider<Activity> entryProvider4) {
        this.viewProvider = entryProvider;
        this.presenterProvider = entryProvider2;
        this.contextProvider = entryProvider3;
        this.activityProvider = entryProvider4;
    }

    @Override
    public Object get() {
        // These locals only pass the same provider references along; no provider is invoked here.
        Provider<AdvancedItemActionHandler> provider = viewProvider;
        Provider<AdvancedPresenterImpl> provider2 = presenterProvider;
        Provider<PreferenceHelper> provider3 = contextProvider;
        Provider<Activity> provider4 = activityProvider;

        return new DialogPresenterFactory(provider, provider2, provider3, provider4);
    }

}
