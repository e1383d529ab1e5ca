/*
 * Dagger factory for AudioMonitor. Each get() call builds a new monitor from a
 * MediaSessionManager, an AudioConnection, a ProximitySensorService and a Logger2, all resolved at
 * call time.
 */
package app.audio;

import app.device.network.ProximitySensorService;
import app.log.Logger2;
import app.voice.call.AudioConnection;
import app.webrtc.session.MediaSessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RingerControllerProvider implements Factory<AudioMonitor> {

	public final Provider<MediaSessionManager> routerProvider;

	public final Provider<AudioConnection> eventBusProvider;

	public final Provider<ProximitySensorService> serviceHubProvider;

	public final Provider<Logger2> loggerProvider;

	public RingerControllerProvider(Provider<MediaSessionManager> routerProvider, Provider<AudioConnection> eventBusProvider,
			Provider<ProximitySensorService> serviceHubProvider, Provider<Logger2> loggerProvider) {
		this.routerProvider = routerProvider;
		this.eventBusProvider = eventBusProvider;
		this.serviceHubProvider = serviceHubProvider;
		this.loggerProvider = loggerProvider;

	}

	@Override
	public AudioMonitor get() {
		// The arguments follow the AudioMonitor constructor order: session manager, connection,
		// proximity service, logger.
		return new AudioMonitor(routerProvider.get(), eventBusProvider.get(), serviceHubProvider.get(), loggerProvider.get());
	}
}
