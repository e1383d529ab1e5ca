/*
 * Creates InboxViewHolder instances for inflated inbox rows. The constructor stores eight
 * providers after rejecting any null one. create then resolves every provider again for each
 * holder and hands the values, with the row view, to the holder. So null checks run twice: on the
 * providers at construction and on each resolved value at creation.
 */
package app.chat.info;

import android.app.Activity;

import app.chat.multiselect.MultiSelectCabController;
import app.inbox.InboxAction;
import app.inbox.action.SelectedItemList;
import app.inbox.action.ViewHolderFactoryHolder;
import app.ui.Analytics;
import app.util.UriUtils;

import javax.inject.Provider;

import support.text.Strings;

public final class DialogFactory {
    public final Provider<ActionHandler<InboxAction>> provider;
    public final Provider<UriUtils> contextProvider;
    public final Provider<ColorResolver> resourcesProvider;
    public final Provider<MultiSelectCabController> cacheProvider;
    public final Provider<Activity> activityProvider;
    public final Provider<Analytics> settingsProvider;
    public final Provider<SelectedItemList> animatorProvider;
    public final Provider<ViewHolderFactoryHolder> measureProvider;

    /**
     * Indexes here count constructor parameters from 1 to 8, so a null activityProvider reports
     * index 5.
     */
    public DialogFactory(Provider<ActionHandler<InboxAction>> provider, Provider<UriUtils> contextProvider, Provider<ColorResolver> resourcesProvider, Provider<MultiSelectCabController> cacheProvider, Provider<Activity> activityProvider, Provider<Analytics> settingsProvider, Provider<SelectedItemList> animatorProvider, Provider<ViewHolderFactoryHolder> measureProvider) {
        this.provider = checkNotNull(provider, 1);
        this.contextProvider = checkNotNull(contextProvider, 2);
        this.resourcesProvider = checkNotNull(resourcesProvider, 3);
        this.cacheProvider = checkNotNull(cacheProvider, 4);
        this.activityProvider = checkNotNull(activityProvider, 5);
        this.settingsProvider = checkNotNull(settingsProvider, 6);
        this.animatorProvider = checkNotNull(animatorProvider, 7);
        this.measureProvider = checkNotNull(measureProvider, 8);
    }

    /** Builds the inbox conversation row's holder for its inflated view, as AutoFactory generates it. */
    public InboxViewHolder create(android.view.View containerView) {
        // Indexes are one higher than the constructor's because the view is argument 1:
        // activityProvider's value is checked as 6 and measureProvider's as 9. Providers are
        // resolved left to right, and the first null aborts before the holder exists.
        return new InboxViewHolder(checkNotNull(containerView, 1), checkNotNull(provider.get(), 2),
                checkNotNull(contextProvider.get(), 3), checkNotNull(resourcesProvider.get(), 4),
                checkNotNull(cacheProvider.get(), 5), checkNotNull(activityProvider.get(), 6),
                checkNotNull(settingsProvider.get(), 7), checkNotNull(animatorProvider.get(), 8),
                checkNotNull(measureProvider.get(), 9));
    }

    // Rejects a null constructor argument; the index is 1-based.
    public static <T> T checkNotNull(T reference, int argumentIndex) {
        // The message carries only the index, so a failure can be traced only while indexes stay
        // aligned with argument positions.
        if (reference == null) {
            throw new NullPointerException(Strings.concat("@AutoFactory method argument is null but is not marked @Nullable. Argument index: ", argumentIndex));
        }
        return reference;
    }
}
