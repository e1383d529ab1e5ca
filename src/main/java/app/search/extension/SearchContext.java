/*
 * Creates ExtensionSearchIq instances; each call resolves a fresh ServiceName from the provider
 * and rejects null arguments.
 */
package app.search.extension;

import app.alert2.ServiceName;

import javax.inject.Provider;

public final class SearchContext
{
    public final Provider<ServiceName> provider;

    public SearchContext(Provider<ServiceName> provider)
    {
        this.provider = checkNotNull(provider, 1);
    }

    public ExtensionSearchIq createExtensionSearch(String name, ExtensionSearchIq.SearchKind nameType)
    {
        return new ExtensionSearchIq(checkNotNull(provider.get(), 1), checkNotNull(name, 2), checkNotNull(nameType, 3));
    }

    /**
     * Returns the reference unchanged or throws NullPointerException naming the 1-based argument
     * index; a null name in createExtensionSearch reports index 2.
     */
    public static <T> T checkNotNull(T reference, int argumentIndex)
    {
        if(null == reference)
        {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
                                           + argumentIndex);
        }
        return reference;
    }
}
