/*
 * Supplies the vibrator service looked up on the module's application, throwing
 * NullPointerException rather than returning null when the lookup fails.
 */
package app.handlers;

import android.os.Vibrator;

import dagger.internal.Factory;

import java.util.Objects;

public final class VibratorProvider implements Factory {
    public final AppModule module;

    public VibratorProvider(AppModule appModule) {
        this.module = appModule;
    }

    @Override
    public Object get() {
        Vibrator vibrator = (Vibrator) this.module.application.getSystemService("vibrator");
        Objects.requireNonNull(vibrator, "Cannot return null from a non-@Nullable @Provides method");
        return vibrator;
    }
}
