/*
 * Dagger factory that builds a new ContentChangeNotifier around the ContentResolver from the
 * injected provider.
 */
package app.content.rx;

import android.content.ContentResolver;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContentResolverProvider implements Factory {
    public final Provider<ContentResolver> contentResolverProvider;

    public ContentResolverProvider(Provider<ContentResolver> contentResolverProvider) {
        this.contentResolverProvider = contentResolverProvider;
    }

    @Override
    public Object get() {
        // The resolver is fetched on every get call, so each notifier wraps whatever instance the
        // provider returns at that moment.
        ContentResolver contentResolver = this.contentResolverProvider.get();
        return new ContentChangeNotifier(contentResolver);
    }
}
