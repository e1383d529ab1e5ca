package app.fingerprint;

import android.content.Context;

import app.event.EventBusWrapper;
import app.log.Logger2;
import app.settings.PreferenceHelper;
import app.settings.SettingsStore;

import java.util.Objects;

import r1.a.a;

import t1.n.c.i;

/**
 * Binds BiometricAuthentication, building a new BiometricAuthenticationImpl from the module's
 * injected dependencies on every get().
 */
public final class FingerprintPresenterFactory implements n1.a.c {
    public final a<Context> context;
    public final a<SettingsStore> configurationRepository;
    public final a<EventBusWrapper> eventBusWrapper;
    public final a<Logger2> log;
    public final FingerprintModule module;
    public final a<PreferenceHelper> preferenceHelper;

    public FingerprintPresenterFactory(FingerprintModule module, a<SettingsStore> settingsStore, a<PreferenceHelper> preferenceHelper1, a<Context> context1, a<EventBusWrapper> eventBusWrapper1, a<Logger2> logger) {
        this.module = module;
        this.configurationRepository = settingsStore;
        this.preferenceHelper = preferenceHelper1;
        this.context = context1;
        this.eventBusWrapper = eventBusWrapper1;
        this.log = logger;
    }

    /**
     * Every argument must be non-null: the module is checked with Objects, and the rest with i.e
     * under the names given. The module is only checked and is not passed on.
     */
    public static BiometricAuthentication provideBiometricAuthentication(FingerprintModule module, SettingsStore settingsStore, PreferenceHelper preferenceHelper, Context context, EventBusWrapper eventBusWrapper, Logger2 logger) {
        Objects.requireNonNull(module);
        i.e(settingsStore, "configurationRepository");
        i.e(preferenceHelper, "preferenceHelper");
        i.e(context, "context");
        i.e(eventBusWrapper, "eventBusWrapper");
        i.e(logger, "log");
        return new BiometricAuthenticationImpl(settingsStore, preferenceHelper, context, eventBusWrapper, logger);
    }

    @Override
    public Object get() {
        // Each dependency is fetched from its provider at call time, so scoping is left to those
        // providers.
        return provideBiometricAuthentication(this.module, this.configurationRepository.get(), this.preferenceHelper.get(), this.context.get(), this.eventBusWrapper.get(), this.log.get());
    }
}
