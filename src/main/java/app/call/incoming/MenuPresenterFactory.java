package app.call.incoming;

import app.alert.service.AlertParameterReader;
import app.chat.muc.ConversationContextRepository;
import app.conversation.ConversationRepository;
import app.coverage.CoverageAlertFormatter;
import app.directory.patient.AgeTextFormatter;
import app.settings.SettingsStore;
import app.voice.call3.VoiceCurrentCallList;

import r1.a.a;

/**
 * Factory that builds a new IncomingCallMapper on every get() call, pulling one instance from each
 * of the eight injected providers.
 */
public final class MenuPresenterFactory implements n1.a.c {
    public final a<AlertParameterReader> sessionProvider;
    public final a<ConversationRepository> callProvider;
    public final a<ConversationContextRepository> contactProvider;
    public final a<AgeTextFormatter> mediaProvider;
    public final a<CallResources> menuModelProvider;
    public final a<VoiceCurrentCallList> sessionStoreProvider;
    public final a<CoverageAlertFormatter> settingsProvider;
    public final a<SettingsStore> audioSettingsProvider;

    /**
     * Parameter order must match the IncomingCallMapper constructor order used in get(); field
     * names do not describe the injected types, so match by type.
     */
    public MenuPresenterFactory(a<AlertParameterReader> sessionProvider,
                                a<ConversationRepository> callProvider,
                                a<ConversationContextRepository> contactProvider,
                                a<AgeTextFormatter> mediaProvider,
                                a<CallResources> menuModelProvider,
                                a<VoiceCurrentCallList> sessionStoreProvider,
                                a<CoverageAlertFormatter> settingsProvider,
                                a<SettingsStore> audioSettingsProvider) {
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
        // Each provider is asked once per call, so scoped or unscoped lifetimes are decided by the
        // providers, not here.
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
