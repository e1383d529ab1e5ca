/*
 * Creates a VoiceStatusService, the type ControllerFactory takes, from six dependencies: settings,
 * a ConnectionStateSource, the current voice call list, a cellular CallStateSource, Android's
 * PackageManager and a MediaSessionManager.
 */
package app.connectivity;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.pm.PackageManager;

import app.cellular.CallStateSource;
import app.settings.SettingsStore;
import app.voice.call3.VoiceCurrentCallList;
import app.webrtc.session.MediaSessionManager;

public final class SessionManagerFactory implements Factory {
    public final Provider<MediaSessionManager> cacheProvider;
    public final Provider<CallStateSource> clockProvider;
    public final Provider<ConnectionStateSource> gatewayProvider;
    public final Provider<VoiceCurrentCallList> helperProvider;
    public final Provider<PackageManager> packageManagerProvider;
    public final Provider<SettingsStore> sessionProvider;

    /**
     * Arguments arrive in the order the VoiceStatusService constructor expects, which differs from
     * the field order, and get() forwards them in exactly this order.
     */
    public SessionManagerFactory(Provider<SettingsStore> sessionProvider, Provider<ConnectionStateSource> gatewayProvider, Provider<VoiceCurrentCallList> helperProvider, Provider<CallStateSource> clockProvider, Provider<PackageManager> packageManagerProvider, Provider<MediaSessionManager> cacheProvider) {
        this.sessionProvider = sessionProvider;
        this.gatewayProvider = gatewayProvider;
        this.helperProvider = helperProvider;
        this.clockProvider = clockProvider;
        this.packageManagerProvider = packageManagerProvider;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public Object get() {
        // No instance is reused: each call resolves all six providers and builds a new service, so
        // any sharing depends on how the providers themselves are bound.
        return new VoiceStatusService(this.sessionProvider.get(), this.gatewayProvider.get(), this.helperProvider.get(), this.clockProvider.get(), this.packageManagerProvider.get(), this.cacheProvider.get());
    }
}
