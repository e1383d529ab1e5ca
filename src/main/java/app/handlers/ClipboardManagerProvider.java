/*
 * Supplies the clipboard service looked up on the module's application; get throws
 * NullPointerException instead of returning null when the lookup fails.
 */
package app.handlers;

import android.content.ClipboardManager;

import dagger.internal.Factory;

import java.util.Objects;

public final class ClipboardManagerProvider implements Factory {
    public final AppModule module;

    public ClipboardManagerProvider(AppModule appModule) {
        this.module = appModule;
    }

    @Override
    public Object get() {
        // Each get repeats the lookup; this factory caches nothing.
        ClipboardManager clipboardManager = (ClipboardManager) this.module.application.getSystemService("clipboard");
        Objects.requireNonNull(clipboardManager, "Cannot return null from a non-@Nullable @Provides method");
        return clipboardManager;
    }
}
