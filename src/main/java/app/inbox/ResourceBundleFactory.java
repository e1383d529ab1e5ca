/*
 * Builds a new ConversationUiHelper on each get() from six Android and app dependencies, resolving
 * each provider only when get() runs. Its product is the most widely requested type in this
 * package: FeedFactory, ServiceFactory, ListScreenFactory, QueryFactory, SyncTaskFactory,
 * ProfileFactory, MainScreenFactory and ViewModelFactory all take a ConversationUiHelper provider.
 * Changes to its inputs therefore reach all of them.
 */
package app.inbox;

import android.content.Context;
import android.content.res.Resources;

import app.chat.info.ResourceProvider2;
import app.roster.search.AvatarUriUtils;
import app.terminology.TerminologyMapper;
import app.util.UriUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourceBundleFactory implements Factory<ConversationUiHelper> {
    public final Provider<AvatarUriUtils> networkProvider;
    public final Provider<ResourceProvider2> authProvider;
    /**
     * Resources and Context arrive through separate providers, so the Resources need not come from
     * this Context; which pair is used is decided by the bindings.
     */
    public final Provider<Resources> resourcesProvider;
    public final Provider<UriUtils> prefsProvider;
    public final Provider<Context> appContextProvider;
    public final Provider<TerminologyMapper> settingsProvider;

    public ResourceBundleFactory(Provider<AvatarUriUtils> networkProvider, Provider<ResourceProvider2> authProvider, Provider<Resources> resourcesProvider, Provider<UriUtils> prefsProvider, Provider<Context> appContextProvider, Provider<TerminologyMapper> settingsProvider) {
        this.networkProvider = networkProvider;
        this.authProvider = authProvider;
        this.resourcesProvider = resourcesProvider;
        this.prefsProvider = prefsProvider;
        this.appContextProvider = appContextProvider;
        this.settingsProvider = settingsProvider;
    }

    /**
     * Takes the same six providers in the same order as the constructor and forwards them
     * unchanged.
     */
    public static ResourceBundleFactory create(Provider<AvatarUriUtils> networkProvider, Provider<ResourceProvider2> authProvider, Provider<Resources> resourcesProvider, Provider<UriUtils> prefsProvider, Provider<Context> appContextProvider, Provider<TerminologyMapper> settingsProvider) {
        return new ResourceBundleFactory(networkProvider, authProvider, resourcesProvider, prefsProvider, appContextProvider, settingsProvider);
    }

    @Override
    public ConversationUiHelper get() {
        return new ConversationUiHelper(this.networkProvider.get(), this.authProvider.get(), this.resourcesProvider.get(), this.prefsProvider.get(), this.appContextProvider.get(), this.settingsProvider.get());
    }
}
