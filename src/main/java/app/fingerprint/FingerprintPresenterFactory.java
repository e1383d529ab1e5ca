/*
 * Dagger factory that resolves five providers on each get() and builds a new
 * BiometricAuthenticationImpl through provideBiometricAuthentication, exposed as
 * BiometricAuthentication. The FingerprintModule is held directly, not through a provider, and is
 * only null-checked.
 */
package app.fingerprint;

import app.fingerprint.di.FingerprintModule;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

import app.event.EventBusWrapper;
import app.log.Logger2;
import app.settings.PreferenceHelper;
import app.settings.SettingsStore;

import java.util.Objects;


import kotlin.jvm.internal.Intrinsics;

public final class FingerprintPresenterFactory implements Factory {
    public final Provider<Context> context;
    /**
     * Holds the SettingsStore provider. Its field name is reused in the null check, so a null
     * settings store is reported as configurationRepository.
     */
    public final Provider<SettingsStore> configurationRepository;
    public final Provider<EventBusWrapper> eventBusWrapper;
    /**
     * Holds the Logger2 provider, which is reported as log when its value is null.
     */
    public final Provider<Logger2> log;
    public final FingerprintModule module;
    public final Provider<PreferenceHelper> preferenceHelper;

    public FingerprintPresenterFactory(FingerprintModule module, Provider<SettingsStore> settingsStore, Provider<PreferenceHelper> preferenceHelper1, Provider<Context> context1, Provider<EventBusWrapper> eventBusWrapper1, Provider<Logger2> logger) {
        this.module = module;
        this.configurationRepository = settingsStore;
        this.preferenceHelper = preferenceHelper1;
        this.context = context1;
        this.eventBusWrapper = eventBusWrapper1;
        this.log = logger;
    }

    /**
     * Every argument must be non-null: the module is checked with Objects, and the rest with Intrinsics.checkNotNullParameter
     * under the names given. The module is only checked and is not passed on.
     */
    public static BiometricAuthentication provideBiometricAuthentication(FingerprintModule module, SettingsStore settingsStore, PreferenceHelper preferenceHelper, Context context, EventBusWrapper eventBusWrapper, Logger2 logger) {
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(settingsStore, "configurationRepository");
        Intrinsics.checkNotNullParameter(preferenceHelper, "preferenceHelper");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(eventBusWrapper, "eventBusWrapper");
        Intrinsics.checkNotNullParameter(logger, "log");
        return new BiometricAuthenticationImpl(settingsStore, preferenceHelper, context, eventBusWrapper, logger);
    }

    @Override
    public Object get() {
        // All providers are read before any check runs. Each one is therefore invoked even when an
        // earlier value, or the module, is null.
        return provideBiometricAuthentication(this.module, this.configurationRepository.get(), this.preferenceHelper.get(), this.context.get(), this.eventBusWrapper.get(), this.log.get());
    }
}
