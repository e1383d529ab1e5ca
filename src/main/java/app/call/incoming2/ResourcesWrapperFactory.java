package app.call.incoming2;

import android.content.res.Resources;

/**
 * Wraps Android Resources in a ResourceProvider so consumers such as SignalingCoreManager receive
 * the wrapper rather than Resources itself.
 */
public final class ResourcesWrapperFactory implements n1.a.c {

    public final r1.a.a<Resources> resourcesProvider;

    public ResourcesWrapperFactory(r1.a.a<Resources> resourcesProvider) {
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public Object get() {
        Resources resources = resourcesProvider.get();
        // A new wrapper per get(); sharing depends on how this factory is scoped.
        ResourceProvider resourceProvider = new ResourceProvider(resources);
        return resourceProvider;
    }
}
