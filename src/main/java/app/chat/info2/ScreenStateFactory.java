/*
 * Builds a new ChatInfoDependencies2 on each get() from the chat info resources, a
 * MapperDependencies, an ActionsMapperDependencies and the list builder. Providers are called in
 * that order, once per get(), and nothing is cached, so each result has its own set of values
 * unless a provider shares them.
 */
package app.chat.info2;

import app.chat.ChatInfoListBuilder;
import javax.inject.Provider;

public final class ScreenStateFactory implements dagger.internal.Factory {
    public final Provider<MapperDependencies> composedProvider;
    public final Provider<ActionsMapperDependencies> containerProvider;
    public final Provider<ChatInfoListBuilder> screenStateProvider;
    public final Provider<ChatInfoResources> settingsProvider;

    public ScreenStateFactory(Provider<ChatInfoResources> settingsProvider, Provider<MapperDependencies> composedProvider, Provider<ActionsMapperDependencies> containerProvider, Provider<ChatInfoListBuilder> screenStateProvider) {
        this.settingsProvider = settingsProvider;
        this.composedProvider = composedProvider;
        this.containerProvider = containerProvider;
        this.screenStateProvider = screenStateProvider;
    }

    @Override
    public Object get() {
        return new ChatInfoDependencies2(this.settingsProvider.get(), this.composedProvider.get(), this.containerProvider.get(), this.screenStateProvider.get());
    }
}
