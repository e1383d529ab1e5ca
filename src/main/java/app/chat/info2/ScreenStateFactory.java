package app.chat.info2;

import app.chat.ChatInfoListBuilder;
import r1.a.a;

/**
 * Builds a ChatInfoDependencies2 from four providers.
 */
public final class ScreenStateFactory implements n1.a.c {
    public final a<MapperDependencies> composedProvider;
    public final a<ActionsMapperDependencies> containerProvider;
    public final a<ChatInfoListBuilder> screenStateProvider;
    public final a<ChatInfoResources> settingsProvider;

    public ScreenStateFactory(a<ChatInfoResources> settingsProvider, a<MapperDependencies> composedProvider, a<ActionsMapperDependencies> containerProvider, a<ChatInfoListBuilder> screenStateProvider) {
        this.settingsProvider = settingsProvider;
        this.composedProvider = composedProvider;
        this.containerProvider = containerProvider;
        this.screenStateProvider = screenStateProvider;
    }

    @Override
    public Object get() {
        // Arguments follow the constructor order, starting with the ChatInfoResources. Each
        // provider is asked once per call.
        return new ChatInfoDependencies2(this.settingsProvider.get(), this.composedProvider.get(), this.containerProvider.get(), this.screenStateProvider.get());
    }
}
