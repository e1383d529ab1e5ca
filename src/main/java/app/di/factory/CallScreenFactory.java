/*
 * Builds a new PhoneLinkifier on each get() from a ChatNavigator, PhoneLinks, LinkMovementHolder,
 * SpannableHelper and SettingsStore, resolved in that order. PhoneLinks, LinkMovementHolder and
 * SpannableHelper are the types that PhoneLinksProvider, LinkMovementHolderProvider and
 * SpannableHelperProvider in this package create fresh on each call.
 */
package app.di.factory;

import app.chat.info.ChatNavigator;
import app.settings.SettingsStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallScreenFactory implements Factory {
    /**
     * configProvider supplies the ChatNavigator, helperProvider the PhoneLinks, cacheProvider the
     * LinkMovementHolder and loaderProvider the SpannableHelper.
     */
    public final Provider<ChatNavigator> configProvider;
    public final Provider<PhoneLinks> helperProvider;
    public final Provider<LinkMovementHolder> cacheProvider;
    public final Provider<SpannableHelper> loaderProvider;
    public final Provider<SettingsStore> storeProvider;

    public CallScreenFactory(Provider<ChatNavigator> configProvider, Provider<PhoneLinks> helperProvider, Provider<LinkMovementHolder> cacheProvider, Provider<SpannableHelper> loaderProvider, Provider<SettingsStore> storeProvider) {
        this.configProvider = configProvider;
        this.helperProvider = helperProvider;
        this.cacheProvider = cacheProvider;
        this.loaderProvider = loaderProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public Object get() {
        ChatNavigator chatNavigator = this.configProvider.get();
        PhoneLinks phoneLinks = this.helperProvider.get();
        LinkMovementHolder linkMovementHolder = this.cacheProvider.get();
        SpannableHelper spannableHelper = this.loaderProvider.get();
        SettingsStore settingsStore = this.storeProvider.get();
        // Arguments are positional and must follow the PhoneLinkifier constructor's parameter
        // order.
        return new PhoneLinkifier(chatNavigator, phoneLinks, linkMovementHolder, spannableHelper, settingsStore);
    }

    /**
     * Static equivalent of the constructor, returning a new factory over the same five providers.
     */
    public static CallScreenFactory create(Provider<ChatNavigator> configProvider, Provider<PhoneLinks> helperProvider, Provider<LinkMovementHolder> cacheProvider, Provider<SpannableHelper> loaderProvider, Provider<SettingsStore> storeProvider) {
        return new CallScreenFactory(configProvider, helperProvider, cacheProvider, loaderProvider, storeProvider);
    }
}
