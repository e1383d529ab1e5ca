/*
 * Fills an AvatarWithPresence's dependencies by hand from the application component's providers.
 * The constructor keeps the component and a context module, and inject calls the widget's five
 * setters, taking each object from its provider at the moment of the call.
 */
package com.syvario.uc.ui.widget.avatar;

import app.call.AppComponent2;
import app.client.core.ui.widget.avatar.AvatarContextModule;

/**
 * The avatar widget's graph: it fills the widget's injected fields from the application graph.
 */
public final class AvatarWidgetComponent implements app.presence.avatar.AvatarMarker {
    /**
     * Source of every provider that inject reads.
     */
    public final AppComponent2 appComponent;
    public final AvatarContextModule avatarContextModule;

    public AvatarWidgetComponent(AppComponent2 appComponent, AvatarContextModule avatarContextModule) {
        this.appComponent = appComponent;
        this.avatarContextModule = avatarContextModule;
    }

    /**
     * Each call asks the providers again. Whether two widgets share an object therefore depends on
     * each provider's scope.
     */
    public void inject(AvatarWithPresence instance) {
        instance.setUriUtils(appComponent.uriUtilsProvider.get());
        instance.setAvatarLoader(appComponent.avatarLoaderProvider.get());
        instance.setAvatarUriUtils(appComponent.avatarUriUtilsProvider.get());
        instance.setConnectionStatusService(appComponent.connectionStateSourceProvider.get());
        instance.setLocalContactService(appComponent.localContactServiceProvider.get());
    }
}
