/*
 * Supplies the platform audio service, looked up by service name on the module's application, to
 * the dependency graph.
 */
package app.handlers;

import android.media.AudioManager;

import dagger.internal.Factory;

import java.util.Objects;

public final class AudioManagerProvider implements Factory {
    public final AppModule module;

    public AudioManagerProvider(AppModule appModule) {
        this.module = appModule;
    }

    @Override
    public Object get() {
        AudioManager audioManager = (AudioManager) this.module.application.getSystemService("audio");
        // A missing service ends in NullPointerException with this message rather than a null
        // result.
        Objects.requireNonNull(audioManager, "Cannot return null from a non-@Nullable @Provides method");
        return audioManager;
    }
}
