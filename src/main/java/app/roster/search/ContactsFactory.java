/*
 * Dagger factory that builds an AvatarLoader from avatar URI helpers, a default avatar generator,
 * a Picasso image loader, URI utilities and an Android Context. Each get() call resolves all five
 * providers and returns a new loader.
 */
package app.roster.search;

import android.content.Context;

import app.util.UriUtils;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactsFactory implements Factory {
    /**
     * Supplies AvatarUriUtils, the type TagFactory constructs from UriUtils and a
     * ContactRepository.
     */
    public final Provider<AvatarUriUtils> tagProvider;
    /**
     * Supplies the DefaultContactAvatarGenerator, the type DefaultContactAvatarGeneratorFactory
     * builds.
     */
    public final Provider<DefaultContactAvatarGenerator> holderProvider;
    public final Provider<Picasso> factoryProvider;
    public final Provider<UriUtils> optionsProvider;
    public final Provider<Context> contextProvider;

    public ContactsFactory(Provider<AvatarUriUtils> tag, Provider<DefaultContactAvatarGenerator> holder, Provider<Picasso> factory, Provider<UriUtils> options, Provider<Context> context) {
        this.tagProvider = tag;
        this.holderProvider = holder;
        this.factoryProvider = factory;
        this.optionsProvider = options;
        this.contextProvider = context;
    }

    @Override
    public Object get() {
        AvatarUriUtils tag = this.tagProvider.get();
        DefaultContactAvatarGenerator holder = this.holderProvider.get();
        Picasso factory = this.factoryProvider.get();
        UriUtils options = this.optionsProvider.get();
        Context context = this.contextProvider.get();
        return new AvatarLoader(tag, holder, factory, options, context);
    }
}
