/*
 * Dagger factory that builds an IncomingCallMapper from eight injected providers, creating one new
 * mapper for each get call.
 */
package app.call.incoming;

import app.alert.service.AlertParameterReader;
import app.chat.muc.ConversationContextRepository;
import app.conversation.ConversationRepository;
import app.coverage.CoverageAlertFormatter;
import app.directory.patient.AgeTextFormatter;
import app.settings.SettingsStore;
import app.voice.call3.VoiceCurrentCallList;

import javax.inject.Provider;

public final class MenuPresenterFactory implements dagger.internal.Factory {
    /**
     * Each provider feeds the mapper argument at the same position in get, whatever its field
     * name.
     */
    public final Provider<AlertParameterReader> sessionProvider;
    public final Provider<ConversationRepository> callProvider;
    public final Provider<ConversationContextRepository> contactProvider;
    public final Provider<AgeTextFormatter> mediaProvider;
    public final Provider<CallResources> menuModelProvider;
    public final Provider<VoiceCurrentCallList> sessionStoreProvider;
    public final Provider<CoverageAlertFormatter> settingsProvider;
    public final Provider<SettingsStore> audioSettingsProvider;

    /**
     * Only stores the providers, so no dependency is created until get runs.
     */
    public MenuPresenterFactory(Provider<AlertParameterReader> sessionProvider,
                                Provider<ConversationRepository> callProvider,
                                Provider<ConversationContextRepository> contactProvider,
                                Provider<AgeTextFormatter> mediaProvider,
                                Provider<CallResources> menuModelProvider,
                                Provider<VoiceCurrentCallList> sessionStoreProvider,
                                Provider<CoverageAlertFormatter> settingsProvider,
                                Provider<SettingsStore> audioSettingsProvider) {
        this.sessionProvider = sessionProvider;
        this.callProvider = callProvider;
        this.contactProvider = contactProvider;
        this.mediaProvider = mediaProvider;
        this.menuModelProvider = menuModelProvider;
        this.sessionStoreProvider = sessionStoreProvider;
        this.settingsProvider = settingsProvider;
        this.audioSettingsProvider = audioSettingsProvider;
    }

    @Override
    public Object get() {
        // Calls get on every provider each time, in the same order as the constructor's
        // parameters. Whether two mappers share a dependency depends on how each provider is
        // scoped. The argument order must match IncomingCallMapper's constructor; for example,
        // CallResources goes fifth.
        return new IncomingCallMapper(sessionProvider.get(),
                callProvider.get(),
                contactProvider.get(),
                mediaProvider.get(),
                menuModelProvider.get(),
                sessionStoreProvider.get(),
                settingsProvider.get(),
                audioSettingsProvider.get());
    }
}
