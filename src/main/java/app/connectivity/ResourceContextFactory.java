package app.connectivity;

import android.content.Context;
import android.content.res.Resources;

/**
 * Creates a ResourceProvider from resources and context, with a new instance each time get() is
 * called.
 */
public final class ResourceContextFactory implements n1.a.c {
    public final r1.a.a<Context> contextProvider;
    public final r1.a.a<Resources> resourcesProvider;

    /**
     * The constructor takes resources before context, while the fields are declared in the
     * opposite order.
     */
    public ResourceContextFactory(r1.a.a<Resources> resourcesProvider, r1.a.a<Context> contextProvider) {
        this.resourcesProvider = resourcesProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        return new ResourceProvider(this.resourcesProvider.get(), this.contextProvider.get());
    }
}
