package app.connectivity;

import android.content.pm.PackageManager;

import app.cellular.CallStateSource;
import app.settings.SettingsStore;
import app.voice.call3.VoiceCurrentCallList;
import app.webrtc.session.MediaSessionManager;

/**
 * Builds a VoiceStatusService from six dependencies. The field names do not match the types they
 * hold, so go by the generic types.
 */
public final class SessionManagerFactory implements n1.a.c {
    public final r1.a.a<MediaSessionManager> cacheProvider;
    public final r1.a.a<CallStateSource> clockProvider;
    public final r1.a.a<ConnectionStateSource> gatewayProvider;
    public final r1.a.a<VoiceCurrentCallList> helperProvider;
    public final r1.a.a<PackageManager> packageManagerProvider;
    public final r1.a.a<SettingsStore> sessionProvider;

    public SessionManagerFactory(r1.a.a<SettingsStore> sessionProvider, r1.a.a<ConnectionStateSource> gatewayProvider, r1.a.a<VoiceCurrentCallList> helperProvider, r1.a.a<CallStateSource> clockProvider, r1.a.a<PackageManager> packageManagerProvider, r1.a.a<MediaSessionManager> cacheProvider) {
        this.sessionProvider = sessionProvider;
        this.gatewayProvider = gatewayProvider;
        this.helperProvider = helperProvider;
        this.clockProvider = clockProvider;
        this.packageManagerProvider = packageManagerProvider;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public Object get() {
        // Providers are read in constructor order: settings, connection state, call list, call
        // state source, package manager, media session manager.
        return new VoiceStatusService(this.sessionProvider.get(), this.gatewayProvider.get(), this.helperProvider.get(), this.clockProvider.get(), this.packageManagerProvider.get(), this.cacheProvider.get());
    }
}
