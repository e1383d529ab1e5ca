package app.mainmenu.header;

import app.call.AppComponent2;
import app.chat.info.ColorResolver;
import app.connection.DaggerXmppComponent;
import javax.inject.Provider;

/**
 * The main menu header's graph (XmppComponent.createCodec): the header's presenter over the
 * connection graph and the application graph, for the view in the holder, and the colours its
 * status text takes.
 */
public final class MainMenuHeaderComponent {
    public final Provider<MainMenuHeaderPresenter> presenterProvider;
    public final Provider<ColorResolver> colorResolverProvider;

    @SuppressWarnings("unchecked")
    public MainMenuHeaderComponent(DaggerXmppComponent xmppComponent, MainMenuHeaderViewHolder holder) {
        AppComponent2 component = xmppComponent.appComponent;
        this.presenterProvider = new MenuPresenterProvider(holder, new MenuPresenterDependenciesProvider(component.avatarProviderProvider,
                component.connectionStateSourceProvider, new ResourcesProvider(component.resourcesProvider),
                component.localContactServiceProvider, component.preferenceHelperProvider, component.settingsStoreProvider,
                xmppComponent.deviceRegistrationProvider, new MenuHeaderViewProvider(holder)));
        this.colorResolverProvider = () -> new ColorResolver(component.resourcesProvider.get());
    }
}
