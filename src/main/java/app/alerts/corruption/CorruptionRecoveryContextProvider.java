/*
 * Dagger factory that asks its three providers for a DatabaseHelper, a ChatNavigator and a
 * SamlSettingsHandler on each get call and passes them to a new CorruptionRecoveryContext.
 */
package app.alerts.corruption;

import app.alerts.DatabaseHelper;
import app.auth.saml.SamlSettingsHandler;
import app.chat.info.ChatNavigator;
import app.database.corruption.CorruptionRecoveryContext;

public final class CorruptionRecoveryContextProvider implements dagger.internal.Factory {
    public final javax.inject.Provider<ChatNavigator> chatNavigatorProvider;
    public final javax.inject.Provider<DatabaseHelper> daoProvider;
    public final javax.inject.Provider<SamlSettingsHandler> samlSettingsHandlerProvider;

    public CorruptionRecoveryContextProvider(javax.inject.Provider<DatabaseHelper> daoProvider, javax.inject.Provider<ChatNavigator> chatNavigatorProvider, javax.inject.Provider<SamlSettingsHandler> samlSettingsHandlerProvider) {
        this.daoProvider = daoProvider;
        this.chatNavigatorProvider = chatNavigatorProvider;
        this.samlSettingsHandlerProvider = samlSettingsHandlerProvider;
    }

    @Override
    public Object get() {
        // The arguments go in the order helper, navigator, settings handler, which follows the
        // constructor of CorruptionRecoveryContext rather than the field order.
        return new CorruptionRecoveryContext(this.daoProvider.get(), this.chatNavigatorProvider.get(), this.samlSettingsHandlerProvider.get());
    }
}
