/*
 * Creates an AdvancedItemViewHolder for a given container view, combining it with an action
 * handler, a presenter, a PreferenceHelper and an Activity. The four providers are checked for
 * null once, in the constructor. After that, create() checks every value they return, and the view
 * itself, on each call.
 */
package app.selsatro;

import android.app.Activity;
import app.settings.PreferenceHelper;
import javax.inject.Provider;

public final class DialogPresenterFactory {

    public final Provider<AdvancedItemActionHandler> viewProvider;

    public final Provider<AdvancedPresenterImpl> presenterProvider;

    public final Provider<PreferenceHelper> contextProvider;

    public final Provider<Activity> activityProvider;

    public DialogPresenterFactory(Provider<AdvancedItemActionHandler> entryProvider, Provider<AdvancedPresenterImpl> entryProvider2, Provider<PreferenceHelper> entryProvider3, Provider<Activity> entryProvider4) {
        requireArgument(entryProvider, 1);
        viewProvider = (Provider<AdvancedItemActionHandler>) entryProvider;
        requireArgument(entryProvider2, 2);
        presenterProvider = (Provider<AdvancedPresenterImpl>) entryProvider2;
        requireArgument(entryProvider3, 3);
        contextProvider = (Provider<PreferenceHelper>) entryProvider3;
        requireArgument(entryProvider4, 4);
        activityProvider = (Provider<Activity>) entryProvider4;
    }

    public AdvancedItemViewHolder create(android.view.View containerView) {
        // Each provider is read afresh for every holder. Indexes 1 to 4 match the constructor's,
        // and 5 marks containerView, so a null view fails with index 5.
        return new AdvancedItemViewHolder(requireArgument(viewProvider.get(), 1), requireArgument(presenterProvider.get(), 2),
                requireArgument(contextProvider.get(), 3), requireArgument(activityProvider.get(), 4), requireArgument(containerView, 5));
    }

    /**
     * Returns its input unchanged when it is non-null. Otherwise it throws NullPointerException
     * whose message ends with the given index; for example, a null third argument reports Argument
     * index: 3.
     */
    public static <T> T requireArgument(T instance, int index) {
        if (instance == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + index);
        }
        return instance;
    }

}
