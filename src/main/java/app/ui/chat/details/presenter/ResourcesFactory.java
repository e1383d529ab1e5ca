package app.ui.chat.details.presenter;

import android.content.res.Resources;

/**
 * Provider creating a new ResourcesHolder on each get.
 */
public final class ResourcesFactory implements n1.a.c {
    public final r1.a.a<Resources> resourcesProvider;

    public ResourcesFactory(r1.a.a<Resources> resourcesProvider) {
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public Object get() {
        return new ResourcesHolder(this.resourcesProvider.get());
    }
}
