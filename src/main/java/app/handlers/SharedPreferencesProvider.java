/*
 * Opens the app's private preferences file named after its package, the same name
 * PreferenceManager uses for the default shared preferences, so both reach one file.
 */
package app.handlers;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class SharedPreferencesProvider implements Factory {
    public final Provider<Context> contextProvider;
    public final AppModule module;

    public SharedPreferencesProvider(AppModule appModule, Provider<Context> contextProvider) {
        this.module = appModule;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        AppModule appModule = this.module;
        Context context = (Context) this.contextProvider.get();
        // The module is only null-checked; the context comes from the injected provider.
        Objects.requireNonNull(appModule);
        // For a package a.b this gives a.b_preferences.
        String preferencesName = context.getPackageName() + "_preferences";
        // Only this app can open the file.
        SharedPreferences sharedPreferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        Objects.requireNonNull(sharedPreferences, "Cannot return null from a non-@Nullable @Provides method");
        return sharedPreferences;
    }
}
