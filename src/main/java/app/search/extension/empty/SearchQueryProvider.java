/*
 * Raw Dagger factory that returns a new EmptyExtension on each get(); InstanceHolder keeps one
 * shared factory instance.
 */
package app.search.extension.empty;

import dagger.internal.Factory;

public final class SearchQueryProvider implements Factory
{
    @Override
    public Object get()
    {
        return (new EmptyExtension());
    }

    public static final class InstanceHolder
    {
        public static final SearchQueryProvider instance = new SearchQueryProvider();
    }
}
