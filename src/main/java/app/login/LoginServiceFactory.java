/*
 * Builds a LoginService from ten providers. They cover preferences, the connection service, a g,
 * resources, lifecycle tracking, audio playback, notification sending and building, SAML
 * configuration and logging. The constructor stores the providers without calling them. Each get()
 * call resolves all ten in parameter order and returns a new LoginService.
 */
package app.login;

import app.connection.ConnectionService;
import app.lifecycle.LifecycleTracker;
import app.log.Logger2;
import app.audio.CapAudioPlayer;
import app.device.notify.NotificationSender;
import app.settings.PreferenceHelper;
import app.settings.SamlConfigurationData;
import app.storage.NotificationBuilder;
import y1.c.a.e1.g;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginServiceFactory implements Factory<LoginService> {

    public final Provider<PreferenceHelper> preferenceHelper;
    public final Provider<ConnectionService> connectionService;
    public final Provider<g> obfuscator;
    public final Provider<ResourceProvider> resourceProvider;
    public final Provider<LifecycleTracker> lifecycleTracker;
    public final Provider<CapAudioPlayer> capAudioPlayer;
    public final Provider<NotificationSender> notificationSender;
    public final Provider<SamlConfigurationData> samlConfigurationData;
    public final Provider<NotificationBuilder> notificationBuilder;
    public final Provider<Logger2> logger;

    /**
     * Each parameter is stored one-to-one in a field, and get() passes them on in the same order.
     * Adding a dependency therefore means updating the parameter list, the field and the get()
     * call together.
     */
    public LoginServiceFactory(Provider<PreferenceHelper> preferenceHelper, Provider<ConnectionService> connectionService, Provider<g> obfuscator, Provider<ResourceProvider> resourceProvider, Provider<LifecycleTracker> lifecycleTracker, Provider<CapAudioPlayer> capAudioPlayer, Provider<NotificationSender> notificationSender, Provider<SamlConfigurationData> samlConfigurationData, Provider<app.storage.NotificationBuilder> notificationBuilder, Provider<Logger2> logger) {
        this.preferenceHelper = preferenceHelper;
        this.connectionService = connectionService;
        this.obfuscator = obfuscator;
        this.resourceProvider = resourceProvider;
        this.lifecycleTracker = lifecycleTracker;
        this.capAudioPlayer = capAudioPlayer;
        this.notificationSender = notificationSender;
        this.samlConfigurationData = samlConfigurationData;
        this.notificationBuilder = notificationBuilder;
        this.logger = logger;
    }

    @Override
    public LoginService get() {
        // Arguments are evaluated left to right, so a provider that throws stops construction and
        // the providers after it are never called.
        return new LoginService(this.preferenceHelper.get(), this.connectionService.get(), this.obfuscator.get(), this.resourceProvider.get(),
                this.lifecycleTracker.get(), this.capAudioPlayer.get(), this.notificationSender.get(), this.samlConfigurationData.get(),
                this.notificationBuilder.get(), this.logger.get());
    }
}
