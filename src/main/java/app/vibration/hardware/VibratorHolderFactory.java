package app.vibration.hardware;

import android.os.Vibrator;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that wraps the platform Vibrator in a new VibratorHolder on every get.
 */
public final class VibratorHolderFactory implements Factory<VibratorHolder> {
    public final Provider<Vibrator> vibratorProvider;

    public VibratorHolderFactory(Provider<Vibrator> vibratorProvider) {
        this.vibratorProvider = vibratorProvider;
    }

    @Override // javax.inject.Provider
    public VibratorHolder get() {
        // The Vibrator is resolved from its provider on every call.
        return new VibratorHolder(this.vibratorProvider.get());
    }
}
