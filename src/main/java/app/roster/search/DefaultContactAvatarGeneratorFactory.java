/*
 * Dagger factory that creates a new DefaultContactAvatarGenerator on every get() call, passing it
 * the Logger2 from settingsProvider as its only dependency.
 */
package app.roster.search;

import app.log.Logger2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultContactAvatarGeneratorFactory implements Factory {
    public final Provider<Logger2> settingsProvider;

    public DefaultContactAvatarGeneratorFactory(Provider<Logger2> settings) {
        this.settingsProvider = settings;
    }

    @Override
    public Object get() {
        Logger2 settings = this.settingsProvider.get();
        return new DefaultContactAvatarGenerator(settings);
    }
}
