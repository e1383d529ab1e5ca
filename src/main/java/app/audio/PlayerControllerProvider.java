/*
 * Dagger factory that builds a new RingtoneResolver from a SettingsStore and a ResourceUriBuilder,
 * each fetched from its provider only when get() runs.
 */
package app.audio;

import app.audio.player.ResourceUriBuilder;
import app.settings.SettingsStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayerControllerProvider implements Factory<RingtoneResolver> {
	public final Provider<SettingsStore> settingsProvider;

	public final Provider<ResourceUriBuilder> sourceProvider;

	public PlayerControllerProvider(Provider<SettingsStore> settingsProvider, Provider<ResourceUriBuilder> sourceProvider) {
		this.settingsProvider = settingsProvider;
		this.sourceProvider = sourceProvider;
	}

	@Override
	public RingtoneResolver get() {
		// sourceProvider supplies the ResourceUriBuilder, which goes second to match the
		// constructor.
		return new RingtoneResolver(settingsProvider.get(), sourceProvider.get());
	}
}
