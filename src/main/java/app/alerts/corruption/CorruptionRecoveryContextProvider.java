package app.alerts.corruption;

import app.alerts.DatabaseHelper;
import app.auth.saml.SamlSettingsHandler;
import app.chat.info.ChatNavigator;

/**
 * Builds a new recovery context on each get(). The three dependencies are fetched fresh every time
 * and passed in the order database helper, chat navigator, SAML settings handler, which differs
 * from the field order.
 */
public final class CorruptionRecoveryContextProvider implements n1.a.c {
    public final r1.a.a<ChatNavigator> chatNavigatorProvider;
    public final r1.a.a<DatabaseHelper> daoProvider;
    public final r1.a.a<SamlSettingsHandler> samlSettingsHandlerProvider;

    public CorruptionRecoveryContextProvider(r1.a.a<DatabaseHelper> daoProvider, r1.a.a<ChatNavigator> chatNavigatorProvider, r1.a.a<SamlSettingsHandler> samlSettingsHandlerProvider) {
        this.daoProvider = daoProvider;
        this.chatNavigatorProvider = chatNavigatorProvider;
        this.samlSettingsHandlerProvider = samlSettingsHandlerProvider;
    }

    @Override
    public Object get() {
        return new CorruptionRecoveryContext(this.daoProvider.get(), this.chatNavigatorProvider.get(), this.samlSettingsHandlerProvider.get());
    }
}
