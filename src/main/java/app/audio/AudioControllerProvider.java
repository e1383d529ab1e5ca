/*
 * Dagger factory that builds an AudioControlService by taking one value from each of five injected
 * providers and passing them to its constructor. The providers are stored once in the constructor
 * and are not asked for anything until get() runs, so every call to get() queries all five again
 * and constructs a fresh service.
 */
package app.audio;

import android.media.AudioManager;

import app.log.Logger2;
import app.voice.call.AudioConnection;
import app.voice.call3.GenieSession;
import app.voice.call3.VoiceCurrentCallList;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioControllerProvider implements Factory<AudioControlService> {
	public final Provider<AudioManager> audioManagerProvider;

	public final Provider<VoiceCurrentCallList> ringerProvider;

	public final Provider<GenieSession> engineProvider;

	public final Provider<Logger2> loggerProvider;

	public final Provider<AudioConnection> eventBusProvider;

	public AudioControllerProvider(Provider<AudioManager> audioManagerProvider, Provider<VoiceCurrentCallList> ringerProvider,
			Provider<GenieSession> engineProvider, Provider<Logger2> loggerProvider, Provider<AudioConnection> eventBusProvider) {
		this.audioManagerProvider = audioManagerProvider;
		this.ringerProvider = ringerProvider;
		this.engineProvider = engineProvider;
		this.loggerProvider = loggerProvider;
		this.eventBusProvider = eventBusProvider;
	}

	@Override
	public AudioControlService get() {
		// The argument order must match the AudioControlService constructor: AudioManager, then
		// VoiceCurrentCallList, GenieSession, Logger2 and AudioConnection.
		return new AudioControlService(audioManagerProvider.get(), ringerProvider.get(), engineProvider.get(),
				loggerProvider.get(),eventBusProvider.get());
	}
}
