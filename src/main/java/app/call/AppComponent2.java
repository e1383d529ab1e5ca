/*
 * Assembles the application's object graph by hand. The constructor stores the three modules, and
 * initialize() then assigns the provider fields one by one, each wrapping a factory that receives
 * the providers it needs. A factory given a provider field as an argument captures that field's
 * value on the spot, so the field must already be assigned. A lambda reads a field only when get()
 * runs, which lets it name fields assigned further down. Two DelegateFactory placeholders close
 * the cycles through the signaling connection and the media client. The remaining methods either
 * fill fields of framework-created objects or return new nested graphs that hold a screen's own
 * providers.
 */
package app.call;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.admin.DevicePolicyManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.PowerManager;
import android.os.Vibrator;
import androidx.fragment.app.FragmentManager;

import app.ack.db.MessageRepository;
import app.activity.ActivityDialogFactory;
import app.activity.ActivityPresenterFactory2;
import app.activity.AuthStateStream;
import app.activity.SamlLauncher;
import app.alert.service.AlertDialogService;
import app.alert.service.AlertSubscriptionHub;
import app.alert.service.ChatServiceProvider;
import app.alert.service.MessageHandlerProvider;
import app.alerts.DatabaseHelper;
import app.alerts.DatabaseHelperFactory;
import app.audio.AudioDeviceChecker;
import app.audio.AudioServicesProvider;
import app.audio.PlayerControllerProvider;
import app.audio.PrimaryRingtonePlayer;
import app.audio.PrimaryRingtonePlayerProvider;
import app.audio.Ringer;
import app.audio.RingerProvider;
import app.audio.RingtoneResolver;
import app.audio.SecondaryRingtonePlayer;
import app.audio.SecondaryRingtonePlayerProvider;
import app.audio.VolumeControllerProvider;
import app.audio.VolumeManager;
import app.audio.player.AlarmPriorityAudioPlayer;
import app.audio.player.MediaPriorityAudioPlayer;
import app.audio.player.MediaPriorityAudioPlayerFactory;
import app.audio.player.PrimaryAudioPlayer;
import app.audio.player.ResourceUriBuilder;
import app.audio.player.ResourcesSoundProvider;
import app.audio.player.SecondAudioPlayerFactory;
import app.audio.player.SecondAudioPlayerFactoryProvider;
import app.audio.player.SecondaryAudioPlayer;
import app.audio.player.SimpleAudioPlayerProvider;
import app.audio.player.ThirdAudioPlayerFactory;
import app.audio.player.ThirdAudioPlayerFactoryProvider;
import app.auth.saml.SSOLogoutActivityFactory;
import app.auth.saml.SamlAuthPresenter;
import app.auth.saml.SamlCallback;
import app.auth.saml.SamlSettingsHandler;
import app.auth.saml.SamlView;
import app.auth.saml.SsoLogoutHolder;
import app.auth.saml.SsoPresenterFactory;
import app.auth.saml.SsoPresenterProvider;
import app.auth.saml.SsoViewModelFactory;
import app.call.events.MulticastDetector;
import app.call.events.SingletonProvider;
import app.call.incoming2.ConnectionFactory;
import app.call.incoming2.ListenerRegistrationFactory;
import app.call.incoming2.Placeholder;
import app.call.incoming2.ScopedListFactory;
import app.call.incoming2.ScopedQueueFactory;
import app.call.incoming2.ScopedStoreFactory;
import app.camera.v4.CameraEnvironment;
import app.camera.v4.CameraEnvironmentFactory;
import app.camera.v4.CameraHelper;
import app.camera.v4.CameraHelperFactory;
import app.certificate.AppContext;
import app.certificate.AppContextProvider;
import app.chat.info.ActivityContextProvider;
import app.chat.info.FragmentManagerProvider;
import app.chat.visible.LastVisibleConversationHolder;
import app.connectivity.DnsRecordLookup;
import app.connectivity.NetworkInfoFactory;
import app.contact.cache.ContactRepository;
import app.contact.cache.ContactResources;
import app.contact.cache.GroupPickerFactory;
import app.contact.cache.LocalContactService;
import app.contact.cache.MessageRosterFactory;
import app.contact.cache.ResourceHelperFactory;
import app.content.rx.ContentChangeNotifier;
import app.content.rx.ContentResolverProvider;
import app.content.rx.UriChangeSource;
import app.conversation.ChatStateFactory;
import app.conversation.ConversationRepository;
import app.conversation.cursor.NotificationFilter;
import app.coverage.CoverageResources;
import app.coverage.CoverageResourcesFactory;
import app.datetime.ResourcesHelperFactory;
import app.datetime.StringResources;
import app.device.DefaultProvider;
import app.device.FeatureFlags;
import app.device.config.EngageBroadcastManager;
import app.device.config.LocalBroadcastHelper;
import app.device.config.ServiceProvider;
import app.device.config.StorageProvider;
import app.device.network.DeviceInformation;
import app.device.network.DeviceMonitor;
import app.device.network.EngageBroadcastHolder;
import app.device.network.ReceiverProvider;
import app.device.network.WifiControllerProvider;
import app.device.network.WifiScannerProvider;
import app.di.providers3.CpuCalculator;
import app.di.providers3.CpuInfoCollector;
import app.di.providers3.CpuSampler;
import app.di.providers3.ObjectProviderD;
import app.di.providers3.ObjectProviderF;
import app.di.providers3.ObjectProviderG;
import app.dialog.model.DialogModelFactory;
import app.dialog.model.DialogModelProvider;
import app.dialog.model.LateSsoLogoutMarker;
import app.dialog.model.LateSsoLogoutModule;
import app.dialog.model.LateSsoLogoutPresenterImpl;
import app.dialog.presenter.DialogPresenterFactory;
import app.dialog.presenter.DialogPresenterProvider;
import app.dialog.presenter.SsoFailedMarker;
import app.dialog.presenter.SsoFailedModule;
import app.dialog.presenter.SsoFailedPresenterImpl;
import app.event.EventBusWrapper;
import app.event.EventHandlerFactory;
import app.events.handlers.EventHandlersModule;
import app.events.handlers.ZoneIdProvider;
import app.firebase.messaging.FirebasePushNotificationParser;
import app.firebase.messaging.SearchHelperFactory;
import app.handlers.AudioManagerProvider;
import app.handlers.ConnectivityManagerProvider;
import app.handlers.CoreApplicationProvider;
import app.handlers.DevicePolicyManagerProvider;
import app.handlers.MediaPlayerProvider2;
import app.handlers.NotificationManagerProvider;
import app.handlers.NotificationToneProvider;
import app.handlers.PackageManagerProvider;
import app.handlers.PowerManagerProvider;
import app.handlers.RingtoneManagerProvider;
import app.handlers.SharedPreferencesProvider;
import app.handlers.VibratorProvider;
import app.handlers.WifiManagerProvider;
import app.lifecycle.LifecycleTracker;
import app.log.FileLogger;
import app.log.Logger2;
import app.login.ScopeMarker;
import app.logout.v0.LogoutEverywhere;
import app.logout.v0.MessagePresenterFactory;
import app.network.ConnectivityFactory;
import app.network.NetworkDependencies;
import app.network.NetworkService;
import app.network.WifiConnectionProvider;
import app.network.WifiStateFactory;
import app.permission.rationale.PrefsFactory;
import app.permission.rationale.PrefsProviderA;
import app.permission.rationale.PrefsProviderB;
import app.permission.rationale.PrefsResourcesFactory;
import app.permission.rationale.RationaleDialog;
import app.permission.rationale.RationaleDialogArguments;
import app.permission.rationale.RationaleDialogParams;
import app.permission.rationale.RationaleMarker;
import app.permission.rationale.RationalePresenter;
import app.permission.rationale.RationaleResources;
import app.permission.rationale.RationaleView;
import app.prefs.Crypto;
import app.receipt.ReadReceiptRepository;
import app.receipt.ReceiptStoreFactory;
import app.receiver.HelperFactory;
import app.receiver.TimeChangeReceiver;
import app.service.connection.XmppServiceConnection;
import app.service.connection.XmppServiceConnectionFactory;
import app.settings.ContextProviderFactory;
import app.settings.PreferenceHelper;
import app.settings.PreferenceRepository;
import app.settings.RestrictionsReader;
import app.settings.SamlConfigurationData;
import app.settings.SettingsRepositoryFactory;
import app.settings.SettingsStore;
import app.settings.SettingsStoreFactory2;
import app.settings.SharedPreferencesProviderFactory;
import app.signaling.SignalAuthenticationService;
import app.signaling.SignalingSessionStateProvider;
import app.signaling.connection.ConnectionProvider;
import app.signaling.connection.RawDataListener;
import app.signaling.connection.SignalListener;
import app.signaling.connection.SignalingConnection;
import app.signaling.connection.SignalingListener;
import app.signaling.connection.internal.ByteSignalingConnection;
import app.signaling.connection.internal.ConnectionCallback;
import app.signaling.connection.internal.ConnectionHolder;
import app.signaling.connection.internal.ConnectionSession;
import app.signaling.connection.internal.EmptyPayload;
import app.signaling.connection.internal.EmptyPayloadProvider;
import app.signaling.connection.internal.NetworkState;
import app.signaling.connection.internal.OrderedSignalState;
import app.signaling.connection.internal.OrderedSignalStateProvider;
import app.signaling.connection.internal.SessionState;
import app.signaling.connection.internal.SignalProcessorProvider;
import app.signaling.connection.internal.SignalSender;
import app.signaling.connection.internal.SignalSender2;
import app.signaling.connection.internal.SignalSenderProvider;
import app.signaling.connection.internal.SignalSenderProvider2;
import app.signaling.connection.internal.SignalingConnectionProvider;
import app.signaling.connection.internal.SignalingTransport;
import app.signaling.connection.internal.StateHolderProvider;
import app.signaling.connection.internal.UdpConnection;
import app.signaling.connection.internal.WifiLockHolder;
import app.signaling.connection.internal.WifiLockProvider;
import app.signaling.di.DeviceContext;
import app.signaling.di.SignalingDependencyProvider;
import app.signaling.session.AdvancedDomainPresenterImpl;
import app.signaling.session.AdvancedDomainView;
import app.signaling.session.DomainAutoDiscovery;
import app.signaling.session.SessionListenerProvider;
import app.signaling.session.SessionModule;
import app.signaling.session.SessionModuleProvider;
import app.signaling.session.SessionStoreProvider;
import app.ui.Analytics;
import app.ui.AnalyticsModule;
import app.ui.AnalyticsTracker;
import app.ui.AnalyticsTrackerFactory;
import app.ui.FirebaseAnalyticsFactory;
import app.ui.phonedialer.DialerListener;
import app.ui.phonedialer.DialerPresenter;
import app.ui.phonedialer.DialerUtils;
import app.ui.phonedialer.PreferenceDialerPresenter;
import app.util.AppInfoFactory;
import app.util.Dependencies;
import app.util.FragmentDepsFactory;
import app.util.FragmentInserter;
import app.util.ListenerSet;
import app.util.MessageTimeFormatter;
import app.util.NetworkAddressResolver;
import app.util.ObjectProviderB1;
import app.util.ServiceAggregatorFactory;
import app.util.ServiceBundleFactory;
import app.util.UriUtils;
import app.util.UuidProvider;
import app.util.WifiManagerFactory;
import app.validation.HostnameCheckerFactory;
import app.validation.HostnamePatterns;
import app.validation.HostnameValidator;
import app.validation.HostnameValidatorFactory;
import app.validation.Patterns;
import app.validation.PatternsFactory;
import app.vibration.VibrationManager;
import app.vibration.VibrationPlayerFactory;
import app.vibration.hardware.VibratorHolder;
import app.vibration.hardware.VibratorHolderFactory;
import app.voice.call.AudioConnection;
import app.voice.call.AudioControllerFactory;
import app.voice.call.BluetoothScoReceiver;
import app.voice.call.CallSessionFactory;
import app.voice.call3.VoiceCurrentCallList;
import app.voice.call3.VoiceCurrentCallListProvider;
import app.webrtc.session.AudioPresenterFactory;
import app.webrtc.session.CallFlowFactory;
import app.webrtc.session.CallFlowProvider;
import app.webrtc.session.CallManagerFactory;
import app.webrtc.session.CameraSelector;
import app.webrtc.session.ConnectionHandlerFactory;
import app.webrtc.session.LogContext;
import app.webrtc.session.MediaClient;
import app.webrtc.session.MediaSessionManager;
import app.webrtc.session.PeerConnectionManager;
import app.webrtc.session.PlayPromptHandlerFactory;
import app.webrtc.session.PortTracker;
import app.webrtc.session.PromptFactory;
import app.webrtc.session.RtpProxy;
import app.webrtc.session.SdpCapabilities;
import app.webrtc.session.SessionFactory;
import app.webrtc.session.SessionStateFactory;
import app.webrtc.session.SettingsFactory;
import app.webrtc.session.TimerFactory;
import app.webrtc.session.VideoCallState;
import app.webrtc.session.WebRtcFactory;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.syvario.uc.core.app.CoreApplication;
import com.syvario.uc.core.signaling.signals.SignalFactory;
import com.syvario.uc.core.signaling.signals.SignalFactory_Factory;
import com.syvario.uc.core.signaling.signals.SignalReader;
import com.syvario.uc.core.signaling.signals.SignalReader_Factory;
import com.syvario.uc.core.signaling.signals.SignalWriter;
import com.syvario.uc.core.signaling.signals.SignalWriter_Factory;
import com.syvario.uc.core.signaling.signals.playprompt.PlayPromptSignalProcessor;
import com.syvario.uc.core.signaling.signals.playprompt.PlayPromptSignalProcessor_Factory;

import org.threeten.bp.ZoneId;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * The application graph, written by hand in the shape of a generated component: it builds the
 * tree's factories once, scopes the shared ones with DoubleCheck and hands out their providers.
 * Subcomponents hold the activity or fragment modules and read the shared providers through
 * their appComponent field.
 */
public final class AppComponent2 implements AppComponent {
    /**
     * The handlers module; the platform-service factories (Wi-Fi, power, audio, notifications, key
     * store, handler thread) take it alongside the context provider.
     */
    public final app.handlers.AppModule appModule;
    /**
     * The call module, read by the logger, image loader, certificate saver, looper, configuration
     * and connection-listener set factories.
     */
    public final app.call.AppModule module;
    public final AnalyticsModule analyticsModule;
    /**
     * Created by the field initializer, so it exists before initialize() runs. The same
     * Placeholder is passed to the scoped list, store and queue factories and to the connection
     * and listener-registration factories.
     */
    public final Placeholder placeholder = new Placeholder();

    /**
     * A DelegateFactory, not the real provider. Factories built before the real connection exists
     * hold this one, and it forwards to signalingConnectionProviderReal once initialize() sets the
     * delegate. A get() before that point throws IllegalStateException.
     */
    public Provider<SignalingConnection> signalingConnectionProvider;
    /**
     * The same kind of forwarding placeholder for the media client, whose real provider is
     * mediaClientProviderReal.
     */
    public Provider<MediaClient> mediaClientProvider;
    /**
     * Not scoped. Its value is cast to CoreApplication in createAudioChannel, so it must hand out
     * the application object.
     */
    public Provider<Context> contextProvider;
    public Provider<WifiManager> wifiManagerProvider;
    public Provider<NetworkAddressResolver> networkAddressResolverProvider;
    public Provider<SharedPreferences> sharedPreferencesProvider;
    public Provider<PreferenceRepository> preferenceRepositoryProvider;
    public Provider<RestrictionsReader> restrictionsReaderProvider;
    public Provider<PreferenceHelper> preferenceHelperProvider;
    public Provider<UuidProvider> uuidProviderProvider;
    public Provider<DeviceInformation> deviceInformationProvider;
    public Provider<FileLogger> fileLoggerProvider;
    public Provider<Logger2> loggerProvider;
    public Provider<ListenerSet<SignalListener>> signalListenersProvider;
    public Provider<FeatureFlags> featureFlagsProvider;
    public Provider<ListenerSet<SignalingListener>> signalingListenersProvider;
    public Provider<ListenerSet<RawDataListener>> rawDataListenersProvider;
    public Provider<UdpConnection> udpConnectionProvider;
    public Provider<SignalingTransport> signalingTransportProvider;
    public Provider<Gson> gsonProvider;
    public Provider<FirebasePushNotificationParser> firebasePushNotificationParserProvider;
    public Provider<SignalFactory> signalFactoryProvider;
    public Provider<SignalReader> signalReaderProvider;
    public Provider<ClockProvider> clockProviderProvider;
    public Provider<SignalWriter> signalWriterProvider;
    public Provider<ByteSignalingConnection> byteSignalingConnectionProvider;
    public Provider<ConnectionCallback> connectionCallbackProvider;
    public Provider<EmptyPayload> emptyPayloadProvider;
    public Provider<SessionState> sessionStateProvider;
    public Provider<SignalSender2> signalSender2Provider;
    public Provider<OrderedSignalState> orderedSignalStateProvider;
    public Provider<ConnectivityManager> connectivityManagerProvider;
    public Provider<PowerManager> powerManagerProvider;
    public Provider<Crypto> cryptoProvider;
    public Provider<DatabaseHelper> databaseHelperProvider;
    public Provider<ContentResolver> contentResolverProvider;
    public Provider<ContentChangeNotifier> contentChangeNotifierProvider;
    public Provider<SettingsStore> settingsStoreProvider;
    public Provider<WifiConnectionProvider> wifiConnectionProviderProvider;
    public Provider<NetworkDependencies> networkDependenciesProvider;
    public Provider<AppContext> appContextProvider;
    public Provider<LocalBroadcastHelper> localBroadcastHelperProvider;
    public Provider<EngageBroadcastManager> engageBroadcastManagerProvider;
    public Provider<EngageBroadcastHolder> engageBroadcastHolderProvider;
    public Provider<CpuInfoCollector> cpuInfoCollectorProvider;
    public Provider<CpuCalculator> cpuCalculatorProvider;
    public Provider<CpuSampler> cpuSamplerProvider;
    public Provider<DeviceMonitor> deviceMonitorProvider;
    public Provider<LifecycleTracker> lifecycleTrackerProvider;
    public Provider<NetworkService> networkServiceProvider;
    public Provider<NetworkState> networkStateProvider;
    public Provider<WifiLockHolder> wifiLockHolderProvider;
    public Provider<ConnectionHolder> connectionHolderProvider;
    public Provider<SignalSender> signalSenderProvider;
    public Provider<ZoneId> zoneIdProvider;
    public Provider<DeviceContext> deviceContextProvider;
    public Provider<LogContext> logContextProvider;
    public Provider<CameraEnvironment> cameraEnvironmentProvider;
    public Provider<DevicePolicyManager> devicePolicyManagerProvider;
    public Provider<PackageManager> packageManagerProvider;
    public Provider<CameraHelper> cameraHelperProvider;
    public Provider<VoiceCurrentCallList> voiceCurrentCallListProvider;
    public Provider<Dependencies> dependenciesProvider;
    public Provider<CallFlowFactory> callFlowFactoryProvider;
    public Provider<String> packageNameProvider;
    public Provider<Resources> resourcesProvider;
    public Provider<ResourceUriBuilder> resourceUriBuilderProvider;
    public Provider<RingtoneResolver> ringtoneResolverProvider;
    public Provider<ContactResources> contactResourcesProvider;
    public Provider<UriChangeSource> uriChangeSourceProvider;
    public Provider<ContactRepository> contactRepositoryProvider;
    public Provider<LocalContactService> localContactServiceProvider;
    public Provider<MediaPlayer> mediaPlayerProvider;
    public Provider<AudioManager> audioManagerProvider;
    public Provider<SecondAudioPlayerFactory> secondAudioPlayerFactoryProvider;
    public Provider<SecondaryAudioPlayer> secondaryAudioPlayerProvider;
    public Provider<NotificationManager> notificationManagerProvider;
    public Provider<VolumeManager> volumeManagerProvider;
    public Provider<MediaPriorityAudioPlayer> mediaPriorityAudioPlayerProvider;
    public Provider<PrimaryRingtonePlayer> primaryRingtonePlayerProvider;
    public Provider<ThirdAudioPlayerFactory> thirdAudioPlayerFactoryProvider;
    public Provider<PrimaryAudioPlayer> primaryAudioPlayerProvider;
    public Provider<AlarmPriorityAudioPlayer> alarmPriorityAudioPlayerProvider;
    public Provider<SecondaryRingtonePlayer> secondaryRingtonePlayerProvider;
    public Provider<Vibrator> vibratorProvider;
    public Provider<VibratorHolder> vibratorHolderProvider;
    public Provider<VibrationManager> vibrationManagerProvider;
    public Provider<Ringer> ringerProvider;
    public Provider<MediaSessionManager> mediaSessionManagerProvider;
    /**
     * The scoped provider that actually builds the connection. Readers in this graph go through
     * signalingConnectionProvider, which forwards here.
     */
    public Provider<SignalingConnection> signalingConnectionProviderReal;
    public Provider<WebRtcFactory> webRtcFactoryProvider;
    public Provider<CameraSelector> cameraSelectorProvider;
    public Provider<BluetoothScoReceiver> bluetoothScoReceiverProvider;
    public Provider<VideoCallState> videoCallStateProvider;
    public Provider<AudioDeviceChecker> audioDeviceCheckerProvider;
    public Provider<AudioConnection> audioConnectionProvider;
    public Provider<app.voice.call.AccessoriesManager> accessoriesManagerProvider;
    public Provider<PeerConnectionManager> peerConnectionManagerProvider;
    public Provider<PlayPromptSignalProcessor> playPromptSignalProcessorProvider;
    public Provider<PortTracker> portTrackerProvider;
    public Provider<RtpProxy> rtpProxyProvider;
    public Provider<SdpCapabilities> sdpCapabilitiesProvider;
    public Provider<MulticastDetector> multicastDetectorProvider;
    /**
     * The scoped provider that builds the media client; callFlowFactoryProvider reaches it only
     * through the mediaClientProvider placeholder.
     */
    public Provider<MediaClient> mediaClientProviderReal;
    /**
     * A scoped event bus wrapper. Every navigator built in the nested graphs, the fingerprint
     * factory, the coverage picker and the end-call processor receive this one instance.
     */
    public Provider<EventBusWrapper> eventBus;
    public Provider<AuthStateStream> authStateStreamProvider;
    public Provider<SamlConfigurationData> samlSettingsProvider;
    public Provider<FirebaseAnalytics> firebaseAnalyticsProvider;
    public Provider<AnalyticsTracker> analyticsTrackerProvider;
    public Provider<UriUtils> uriUtilsProvider;
    public Provider<DnsRecordLookup> dnsRecordLookupProvider;
    public Provider<DomainAutoDiscovery> domainAutoDiscoveryProvider;
    public Provider<Patterns> patternsProvider;
    public Provider<HostnamePatterns> hostnamePatternsProvider;
    public Provider<HostnameValidator> hostnameValidatorProvider;
    public Provider<TimeChangeReceiver> timeChangeReceiverProvider;
    public Provider<CoverageResources> coverageResourcesProvider;
    public Provider<StringResources> stringResourcesProvider;
    public Provider<MessageTimeFormatter> messageTimeFormatterProvider;
    public Provider<ReadReceiptRepository> readReceiptRepositoryProvider;
    public Provider<NotificationFilter> notificationFilterProvider;
    public Provider<AlertDialogService> alertDialogServiceProvider;
    public Provider<LastVisibleConversationHolder> lastVisibleConversationHolderProvider;
    public Provider<MessageRepository> messageRepositoryProvider;
    public Provider<ConversationRepository> conversationRepositoryProvider;
    public Provider<AlertSubscriptionHub> alertSubscriptionHubProvider;
    public Provider<XmppServiceConnection> xmppServiceConnectionProvider;
    public Provider<SignalAuthenticationService> signalAuthenticationServiceProvider;
    public Provider<LogoutEverywhere> logoutEverywhereProvider;
    /**
     * Created by the field initializer, before initialize(), because the factory behind
     * zoneIdProvider takes this module.
     */
    public final EventHandlersModule eventHandlersModule = new EventHandlersModule();
    /** The strings of the inbox filter screens. */
    public Provider<app.inbox.filter.list.FilterResourceProvider> filterResourceProviderProvider;
    public Provider<Analytics> analyticsProvider;
    public Provider<SamlSettingsHandler> samlSettingsHandlerProvider;

    public Provider<app.inbox.search.SearchTermSubject> searchTermSubjectProvider;

    public Provider<app.conversation.cursor.NotificationStatus> notificationStatusProvider;
    public Provider<app.chat.factory.NotificationStatusDialogFactory> notificationStatusDialogFactoryProvider;
    public Provider<app.ui.common.ToastNotifier> toastNotifierProvider;


    public Provider<app.call.incoming.IncomingCallMapper> incomingCallMapperProvider;

    public Provider<app.chat.actionpanel.templates.ActionRelay> actionRelayProvider;
    public Provider<app.media.support.MediaSupportState> mediaSupportStateProvider;
    public Provider<app.device.network.ProximitySensorService> proximitySensorServiceProvider;
    public Provider<app.audio.AudioMonitor> audioMonitorProvider;
    public Provider<com.syvario.uc.core.signaling.signals.startaudio.StartAudioSignalProcessor> startAudioSignalProcessorProvider;
    public Provider<com.syvario.uc.core.signaling.signals.callername.CallerNameSignalProcessor> callerNameSignalProcessorProvider;
    public Provider<app.contact.cache.AvatarProvider> avatarProviderProvider;
    public Provider<app.alert.service.AlertParameterReader> alertParameterReaderProvider;
    public Provider<app.chat.muc.ConversationContextRepository> conversationContextRepositoryProvider;


    public Provider<app.presenter.PerformanceMonitor> performanceMonitorProvider;
    public Provider<app.directory3.DirectoryStrings> directoryStringsProvider;

    public Provider<app.connection.XmppConnectionComponentService> xmppConnectionComponentServiceProvider;
    public Provider<app.cellular.CallStateSource> callStateSourceProvider;
    public Provider<app.connectivity.ConnectionStateSource> connectionStateSourceProvider;
    public Provider<app.connectivity.VoiceStatusService> voiceStatusServiceProvider;
    public Provider<app.connectivity.SnackbarService> snackbarServiceProvider;
    public Provider<app.connectivity.ResourceProvider> resourceProviderProvider;
    public Provider<app.connectivity.VoiceStatusBase> voiceStatusBaseProvider;
    public Provider<app.connectivity.SnackbarHelper> snackbarHelperProvider;
    public Provider<app.roster.search.AvatarUriUtils> avatarUriUtilsProvider;
    public Provider<app.roster.search.DefaultContactAvatarGenerator> defaultContactAvatarGeneratorProvider;
    public Provider<com.squareup.picasso.Picasso> picassoProvider;
    /** The image loader's memory cache, which the media cleanup empties. */
    public Provider<com.squareup.picasso.Cache> memoryImageCacheProvider;
    /** The one timer thread of the alert expiry schedulers: each connection graph's manager schedules on it. */
    public Provider<java.util.concurrent.ScheduledExecutorService> scheduledExecutorProvider;
    public Provider<app.roster.search.AvatarLoader> avatarLoaderProvider;

    public Provider<java.security.KeyStore> keyStoreProvider;
    public Provider<app.certificate.KeyStoreWrapper> keyStoreWrapperProvider;
    public Provider<app.certificate.TrustContext> trustContextProvider;
    public Provider<app.certificate.KeyStoreSaver> keyStoreSaverProvider;
    public Provider<app.certificate.TrustStore> trustStoreProvider;
    public Provider<app.util.ListenerSet<kotlin.jvm.functions.Function1<app.push.PushNotificationSignalBody, kotlin.Unit>>> pushNotificationListenersProvider;
    public Provider<app.firebase.messaging.FirebaseMessageHandler> firebaseMessageHandlerProvider;
    public Provider<app.firebase.messaging.FirebaseTokenService> firebaseTokenServiceProvider;
    public Provider<app.firebase.messaging.FirebaseTokenManager> firebaseTokenManagerProvider;
    public Provider<app.firebase.messaging.FirebaseTokenContext> firebaseTokenContextProvider;
    public Provider<app.terminology.TerminologyMapper> terminologyMapperProvider;
    public Provider<android.os.HandlerThread> handlerThreadProvider;
    public Provider<app.handlers.CompositeHandler> compositeHandlerProvider;
    public Provider<app.event.SubjectHolder<app.call.StartForegroundNotificationEvent>> startForegroundHolderProvider;
    public Provider<app.event.SubjectHolder<app.call.StopForegroundEvent>> stopForegroundHolderProvider;
    public Provider<app.call.Session> sessionProvider;
    public Provider<app.call.Conversation> conversationProvider;

    public Provider<app.login.AuthenticationGate> authenticationGateProvider;
    public Provider<app.call.incoming2.SignalingNavigationService> signalingNavigationServiceProvider;
    public Provider<app.voice.call.VoiceCallController> voiceCallControllerProvider;
    public Provider<app.voice.call3.CallDialer> callDialerProvider;
    public Provider<app.call.incoming2.SignalingCoreManager> signalingCoreManagerProvider;
    public Provider<app.voice.call3.VoiceSessionTracker> voiceSessionTrackerProvider;
    public Provider<app.call.inprogress.CurrentCallTracker> currentCallTrackerProvider;
    public Provider<app.alert.AlertDialogFactory> alertDialogFactoryProvider;
    /**
     * Provides the single SessionTimeoutHandler. The app start tasks and every
     * AlertBroadcastReceiver built in this graph read it.
     */
    public Provider<app.sessiontimeout.SessionTimeoutHandler> accountManager;
    public Provider<app.connection.ConnectionService> connectionServiceProvider;
    public Provider<com.syvario.uc.core.signaling.signals.IncomingCallNotifier> incomingCallNotifierProvider;
    public Provider<app.call.incoming2.IncomingCallHandler> incomingCallHandlerProvider;
    public Provider<app.call.incoming2.SignalDispatcher> signalDispatcherProvider;
    /** The gateway's touch failures, fed by the signal dispatcher and read by the panic receiver. */
    public Provider<com.syvario.uc.core.signaling.signals.touchfailure.TouchFailureSignalProcessor> touchFailureSignalProcessorProvider;
    /** The panic button's receiver (a long press starts or stops the panic broadcast), registered at the start. */
    public Provider<app.voice.call3.PanicBroadcastReceiver> panicBroadcastReceiverProvider;
    /** Tells incoming calls (a notification or the call screen); a start task. */
    public Provider<app.call.incoming2.IncomingCallReceiver> incomingCallReceiverProvider;
    /** The app-wide tasks the application runs at its start. */
    public Provider<app.chat.AppDependencies> appDependenciesProvider;
    public Provider<app.voice.call3.GenieSession> genieSessionProvider;
    public Provider<app.audio.AudioControlService> audioControlServiceProvider;
    public Provider<app.voice.call.ScreenOffLock> screenOffLockProvider;
    public Provider<app.voice.call3.ContactLoaderManager> contactLoaderManagerProvider;
    public Provider<app.network.ApLocationReporter> apLocationReporterProvider;
    public Provider<app.util.PhotoUtils> photoUtilsProvider;
    // the connection service and what it needs beyond the shared providers
    public Provider<app.certificate.ValidationFailures> validationFailuresProvider;
    public Provider<app.certificate.FallbackTrustManager> fallbackTrustManagerProvider;
    public Provider<app.connection.TokenInfo> tokenInfoProvider;
    public Provider<app.connection.XmppConnectionFactory> xmppConnectionFactoryProvider;
    public Provider<app.crash.CrashlyticsReporter> crashlyticsReporterProvider;
    public Provider<app.media.cache.CachingMediaRepository> cachingMediaRepositoryProvider;
    public Provider<app.notify2.ServiceNotificationManager> serviceNotificationManagerProvider;
    public Provider<app.notify2.ServiceNotificationService> serviceNotificationServiceProvider;
    public Provider<app.chat.ui.DraftStore> draftStoreProvider;
    public Provider<app.contact.cache.ContactCache> contactCacheProvider;
    public Provider<app.connection.WifiLockManager> wifiLockManagerProvider;
    // the login screen's service and the PIN expiry check
    public Provider<app.login.ResourceProvider> loginResourceProvider;
    public Provider<app.login.LoginService> loginServiceProvider;
    public Provider<app.pin.expiry.PinExpirationChecker> pinExpirationCheckerProvider;

    /**
     * Calls initialize() last, after the three modules are stored, because many factories read the
     * module fields while they are being built.
     */
    public AppComponent2(app.handlers.AppModule appModule, app.call.AppModule module, AnalyticsModule analyticsModule) {
        this.appModule = appModule;
        this.module = module;
        this.analyticsModule = analyticsModule;
        initialize();
    }

    /**
     * The order of assignments matters. For example, networkAddressResolverProvider is built from
     * the value of wifiManagerProvider, so swapping those two lines would hand WifiManagerFactory
     * a null provider. Lambdas such as the one behind callerNameSignalProcessorProvider name
     * incomingCallHandlerProvider, which is assigned much further down. They work because the
     * field is read at get(), not here.
     */
    private void initialize() {
        // The placeholders come first, so callFlowFactoryProvider can take them before the real
        // connection and media client can be built.
        this.signalingConnectionProvider = new DelegateFactory<>();
        this.mediaClientProvider = new DelegateFactory<>();
        this.contextProvider = new CoreApplicationProvider(appModule);
        // Scoped lookups of platform services: the first get() asks the context once, and later
        // calls reuse the result.
        this.wifiManagerProvider = DoubleCheck.provider(new WifiManagerProvider(appModule, contextProvider));
        this.networkAddressResolverProvider = DoubleCheck.provider(new WifiManagerFactory(wifiManagerProvider));
        this.sharedPreferencesProvider = DoubleCheck.provider(new SharedPreferencesProvider(appModule, contextProvider));
        this.preferenceRepositoryProvider = DoubleCheck.provider(new SharedPreferencesProviderFactory(sharedPreferencesProvider));
        this.restrictionsReaderProvider = DoubleCheck.provider(new ContextProviderFactory(contextProvider));
        this.preferenceHelperProvider = DoubleCheck.provider(new SettingsRepositoryFactory(preferenceRepositoryProvider, restrictionsReaderProvider));
        this.uuidProviderProvider = DoubleCheck.provider(new ObjectProviderB1());
        // Device information combines the context, the network address resolver, Wi-Fi,
        // preferences and a UUID source; the file logger, crypto, signaling and login factories
        // all read this one instance.
        this.deviceInformationProvider = DoubleCheck.provider(new WifiScannerProvider(contextProvider, networkAddressResolverProvider, wifiManagerProvider, preferenceHelperProvider, uuidProviderProvider));
        // A lambda rather than a factory class: the file logger is built from the context and
        // device information on first use, and the logger provider then wraps that one instance.
        this.fileLoggerProvider = DoubleCheck.provider(() -> new FileLogger(contextProvider.get(), deviceInformationProvider.get()));
        this.loggerProvider = DoubleCheck.provider(new LoggerProvider(module, fileLoggerProvider));
        // The session state and the ordered signal state both read signalListenersProvider, so
        // they see one listener set; the UDP connection gets the other two scoped collections.
        this.signalListenersProvider = DoubleCheck.provider(new ScopedListFactory(placeholder));
        this.featureFlagsProvider = DoubleCheck.provider(new DefaultProvider());
        this.signalingListenersProvider = DoubleCheck.provider(new ScopedStoreFactory(placeholder));
        this.rawDataListenersProvider = DoubleCheck.provider(new ScopedQueueFactory(placeholder));
        // The bottom of the signaling stack. The transport sits over the UDP connection, the byte
        // connection reads and writes signals over the transport, and the session and ordered-send
        // states sit above that.
        this.udpConnectionProvider = DoubleCheck.provider(new SignalingConnectionProvider(signalingListenersProvider, rawDataListenersProvider, featureFlagsProvider, loggerProvider));
        this.signalingTransportProvider = DoubleCheck.provider(new ListenerRegistrationFactory(placeholder, udpConnectionProvider));
        // One Gson, shared by the signal factory, reader and writer and by the media cache's value
        // and key wrappers.
        this.gsonProvider = DoubleCheck.provider(Gson::new);
        this.firebasePushNotificationParserProvider = DoubleCheck.provider(new SearchHelperFactory());
        this.signalFactoryProvider = DoubleCheck.provider(new SignalFactory_Factory(loggerProvider, gsonProvider, firebasePushNotificationParserProvider));
        this.signalReaderProvider = DoubleCheck.provider(new SignalReader_Factory(signalFactoryProvider, gsonProvider, loggerProvider));
        // One clock, read by the signal writer, the message time formatter, the notification
        // filter, the conversation repository, the fallback trust manager and the timeout
        // checkers.
        this.clockProviderProvider = DoubleCheck.provider(new ClockFactory());
        this.signalWriterProvider = DoubleCheck.provider(new SignalWriter_Factory(clockProviderProvider, gsonProvider));
        this.byteSignalingConnectionProvider = DoubleCheck.provider(new SignalProcessorProvider(loggerProvider, featureFlagsProvider, signalingTransportProvider, signalReaderProvider, signalWriterProvider));
        this.connectionCallbackProvider = DoubleCheck.provider(new ConnectionFactory(placeholder, byteSignalingConnectionProvider));
        this.emptyPayloadProvider = DoubleCheck.provider(new EmptyPayloadProvider());
        this.sessionStateProvider = DoubleCheck.provider(new app.signaling.connection.internal.SessionStateProvider(loggerProvider, signalListenersProvider, connectionCallbackProvider, emptyPayloadProvider));
        this.signalSender2Provider = DoubleCheck.provider(new SignalSenderProvider2(loggerProvider, sessionStateProvider));
        this.orderedSignalStateProvider = DoubleCheck.provider(new OrderedSignalStateProvider(loggerProvider, signalSender2Provider, signalListenersProvider));
        this.connectivityManagerProvider = DoubleCheck.provider(new ConnectivityManagerProvider(appModule, contextProvider));
        this.powerManagerProvider = DoubleCheck.provider(new PowerManagerProvider(appModule, contextProvider));
        // Built from device information. The database helper, photo utilities and encrypted media
        // handlers all get this same Crypto instance.
        this.cryptoProvider = DoubleCheck.provider(new app.prefs.SettingsStoreFactory(deviceInformationProvider));
        // The database helper depends on the logger, context and Crypto. Almost every repository
        // below takes it, so this is the single helper behind the app's stored data.
        this.databaseHelperProvider = DoubleCheck.provider(new DatabaseHelperFactory(loggerProvider, contextProvider, cryptoProvider));
        // Unscoped lambda: getContentResolver() is called on the context at each get().
        this.contentResolverProvider = () -> contextProvider.get().getContentResolver();
        this.contentChangeNotifierProvider = DoubleCheck.provider(new ContentResolverProvider(contentResolverProvider));
        // Settings go through the database helper and change notifier, so settingsStoreProvider
        // sits above the crypto, context and logger chain and must come after it.
        this.settingsStoreProvider = DoubleCheck.provider(new SettingsStoreFactory2(databaseHelperProvider, contentChangeNotifierProvider, loggerProvider));
        this.wifiConnectionProviderProvider = DoubleCheck.provider(new WifiStateFactory(connectivityManagerProvider, settingsStoreProvider, wifiManagerProvider));
        // Network dependencies gather the connectivity, power and Wi-Fi managers with the Wi-Fi
        // connection state; networkServiceProvider is built over them further down.
        this.networkDependenciesProvider = DoubleCheck.provider(new ConnectivityFactory(contextProvider, connectivityManagerProvider, loggerProvider, powerManagerProvider, wifiManagerProvider, wifiConnectionProviderProvider));
        this.appContextProvider = DoubleCheck.provider(new AppContextProvider(contextProvider));
        this.localBroadcastHelperProvider = DoubleCheck.provider(new StorageProvider(contextProvider));
        // The broadcast manager is built over the app context, the context and the local broadcast
        // helper; the holder, time change receiver, alert dialog service and many call services
        // read it.
        this.engageBroadcastManagerProvider = DoubleCheck.provider(new ServiceProvider(appContextProvider, contextProvider, localBroadcastHelperProvider, loggerProvider));
        this.engageBroadcastHolderProvider = DoubleCheck.provider(new ReceiverProvider(engageBroadcastManagerProvider));
        this.cpuInfoCollectorProvider = DoubleCheck.provider(new ObjectProviderD());
        this.cpuCalculatorProvider = DoubleCheck.provider(new ObjectProviderF());
        this.cpuSamplerProvider = DoubleCheck.provider(new ObjectProviderG(cpuInfoCollectorProvider, cpuCalculatorProvider));
        // The device monitor combines Wi-Fi, device information, broadcast state and CPU sampling;
        // the lifecycle tracker built next wraps it.
        this.deviceMonitorProvider = DoubleCheck.provider(new WifiControllerProvider(loggerProvider, wifiManagerProvider, deviceInformationProvider, wifiConnectionProviderProvider, engageBroadcastHolderProvider, engageBroadcastManagerProvider, cpuSamplerProvider));
        // A lambda, so the three inputs are resolved at first use. The tracker then feeds
        // networkServiceProvider, the login service, the session timeout and PIN checks, and the
        // incoming call handler.
        this.lifecycleTrackerProvider = DoubleCheck.provider(() -> new LifecycleTracker(loggerProvider.get(), deviceMonitorProvider.get(),
                engageBroadcastManagerProvider.get()));
        this.networkServiceProvider = DoubleCheck.provider(new app.network.ChannelFactory(networkDependenciesProvider, wifiConnectionProviderProvider, lifecycleTrackerProvider, loggerProvider));
        // Network state sits between ordered signaling and the network service. The connection
        // holder pairs it with the Wi-Fi lock, and the signal sender reads that holder.
        this.networkStateProvider = DoubleCheck.provider(new ConnectionSession(loggerProvider, orderedSignalStateProvider, networkServiceProvider));
        this.wifiLockHolderProvider = DoubleCheck.provider(new WifiLockProvider(loggerProvider, wifiManagerProvider));
        this.connectionHolderProvider = DoubleCheck.provider(new StateHolderProvider(networkStateProvider, wifiLockHolderProvider));
        this.signalSenderProvider = DoubleCheck.provider(new SignalSenderProvider(connectionHolderProvider));
        // Reads the event handlers module, which is why that field is initialized at its
        // declaration.
        this.zoneIdProvider = DoubleCheck.provider(new ZoneIdProvider(eventHandlersModule));
        this.deviceContextProvider = DoubleCheck.provider(new SignalingDependencyProvider(deviceInformationProvider, networkServiceProvider, zoneIdProvider));
        this.logContextProvider = DoubleCheck.provider(new ConnectionHandlerFactory(featureFlagsProvider, loggerProvider));
        this.cameraEnvironmentProvider = DoubleCheck.provider(new CameraEnvironmentFactory(contextProvider));
        this.devicePolicyManagerProvider = DoubleCheck.provider(new DevicePolicyManagerProvider(appModule, contextProvider));
        this.packageManagerProvider = DoubleCheck.provider(new PackageManagerProvider(appModule, contextProvider));
        this.cameraHelperProvider = DoubleCheck.provider(new CameraHelperFactory(cameraEnvironmentProvider, devicePolicyManagerProvider, packageManagerProvider, loggerProvider));
        this.voiceCurrentCallListProvider = DoubleCheck.provider(new VoiceCurrentCallListProvider(loggerProvider));
        this.dependenciesProvider = DoubleCheck.provider(new ServiceAggregatorFactory(cameraHelperProvider, voiceCurrentCallListProvider, settingsStoreProvider));
        // Takes the two placeholders, not real providers, because of a cycle:
        // signalingConnectionProviderReal needs mediaSessionManagerProvider, which needs this call
        // flow factory, which needs the signaling connection. The forwarding placeholders let the
        // chain be built before the real ends exist.
        this.callFlowFactoryProvider = DoubleCheck.provider(new CallFlowProvider(signalingConnectionProvider, mediaClientProvider, logContextProvider, dependenciesProvider));
        // Unscoped lambdas: the package name and Resources are read from the context on each
        // get().
        this.packageNameProvider = () -> contextProvider.get().getPackageName();
        this.resourcesProvider = () -> contextProvider.get().getResources();
        this.resourceUriBuilderProvider = DoubleCheck.provider(new ResourcesSoundProvider(packageNameProvider, resourcesProvider));
        this.ringtoneResolverProvider = DoubleCheck.provider(new PlayerControllerProvider(settingsStoreProvider, resourceUriBuilderProvider));
        this.contactResourcesProvider = DoubleCheck.provider(new ResourceHelperFactory(resourcesProvider));
        // Exposes the same scoped ContentChangeNotifier under the UriChangeSource type. The method
        // reference compiles only because the notifier is a UriChangeSource, and no second
        // instance is made.
        this.uriChangeSourceProvider = contentChangeNotifierProvider::get;
        this.contactRepositoryProvider = DoubleCheck.provider(new GroupPickerFactory(contentChangeNotifierProvider, databaseHelperProvider, contactResourcesProvider, loggerProvider));
        this.localContactServiceProvider = DoubleCheck.provider(new MessageRosterFactory(contactResourcesProvider, uriChangeSourceProvider, settingsStoreProvider, contactRepositoryProvider, loggerProvider));
        this.mediaPlayerProvider = DoubleCheck.provider(new MediaPlayerProvider2(appModule));
        this.audioManagerProvider = DoubleCheck.provider(new AudioManagerProvider(appModule));
        this.secondAudioPlayerFactoryProvider = DoubleCheck.provider(new SecondAudioPlayerFactoryProvider(contextProvider, loggerProvider, mediaPlayerProvider, audioManagerProvider));
        // The secondary and primary player factories both receive the same scoped MediaPlayer and
        // AudioManager providers.
        this.secondaryAudioPlayerProvider = DoubleCheck.provider(new RingtoneManagerProvider(appModule, secondAudioPlayerFactoryProvider));
        this.notificationManagerProvider = DoubleCheck.provider(new NotificationManagerProvider(appModule, contextProvider));
        this.volumeManagerProvider = DoubleCheck.provider(new AudioServicesProvider(audioManagerProvider, notificationManagerProvider, settingsStoreProvider, loggerProvider));
        this.mediaPriorityAudioPlayerProvider = DoubleCheck.provider(new MediaPriorityAudioPlayerFactory(secondaryAudioPlayerProvider, loggerProvider, volumeManagerProvider));
        // There are two ringtone players. The primary one plays through the media-priority player
        // and the secondary one through the alarm-priority player; both resolve tones via
        // ringtoneResolverProvider.
        this.primaryRingtonePlayerProvider = DoubleCheck.provider(new PrimaryRingtonePlayerProvider(ringtoneResolverProvider, localContactServiceProvider, mediaPriorityAudioPlayerProvider, volumeManagerProvider, loggerProvider));
        this.thirdAudioPlayerFactoryProvider = DoubleCheck.provider(new ThirdAudioPlayerFactoryProvider(contextProvider, loggerProvider, mediaPlayerProvider, audioManagerProvider));
        this.primaryAudioPlayerProvider = DoubleCheck.provider(new NotificationToneProvider(appModule, thirdAudioPlayerFactoryProvider));
        this.alarmPriorityAudioPlayerProvider = DoubleCheck.provider(new SimpleAudioPlayerProvider(primaryAudioPlayerProvider, loggerProvider, volumeManagerProvider));
        this.secondaryRingtonePlayerProvider = DoubleCheck.provider(new SecondaryRingtonePlayerProvider(ringtoneResolverProvider, localContactServiceProvider, alarmPriorityAudioPlayerProvider, volumeManagerProvider, loggerProvider));
        this.vibratorProvider = DoubleCheck.provider(new VibratorProvider(appModule));
        this.vibratorHolderProvider = DoubleCheck.provider(new VibratorHolderFactory(vibratorProvider));
        this.vibrationManagerProvider = DoubleCheck.provider(new VibrationPlayerFactory(localContactServiceProvider, vibratorHolderProvider, volumeManagerProvider, loggerProvider));
        // The ringer combines both ringtone players, vibration and the call list. The media
        // session manager, the voice call controller, the signaling core manager and several
        // signal processors take it.
        this.ringerProvider = DoubleCheck.provider(new RingerProvider(primaryRingtonePlayerProvider, secondaryRingtonePlayerProvider, vibrationManagerProvider, voiceCurrentCallListProvider, loggerProvider));
        // The media session manager depends on callFlowFactoryProvider, which already holds the
        // signaling placeholder; this is the middle of the cycle closed below.
        this.mediaSessionManagerProvider = DoubleCheck.provider(new CallManagerFactory(callFlowFactoryProvider, logContextProvider, ringerProvider, dependenciesProvider, localContactServiceProvider));
        // The real signaling connection, built from the signal sender, device context, media
        // session manager, device information, call list and network service.
        this.signalingConnectionProviderReal = DoubleCheck.provider(new ConnectionProvider(signalSenderProvider, deviceContextProvider, mediaSessionManagerProvider, deviceInformationProvider, loggerProvider, voiceCurrentCallListProvider, networkServiceProvider));
    // From here on, signalingConnectionProvider.get() returns the scoped real connection, so the
    // call flow factory and every later reader of the placeholder share one connection.
    DelegateFactory.setDelegate(signalingConnectionProvider, signalingConnectionProviderReal);
        this.webRtcFactoryProvider = DoubleCheck.provider(new app.webrtc.session.ServiceFactory(contextProvider, deviceInformationProvider, logContextProvider));
        this.cameraSelectorProvider = DoubleCheck.provider(new SettingsFactory(contextProvider));
        this.bluetoothScoReceiverProvider = DoubleCheck.provider(new AudioControllerFactory(contextProvider, loggerProvider, audioManagerProvider));
        // The video call state reads the media session manager. This is how the media client's
        // chain below reaches back into callFlowFactoryProvider and needs the second placeholder.
        this.videoCallStateProvider = DoubleCheck.provider(new TimerFactory(mediaSessionManagerProvider, loggerProvider));
        this.audioDeviceCheckerProvider = DoubleCheck.provider(new VolumeControllerProvider(audioManagerProvider));
        this.audioConnectionProvider = DoubleCheck.provider(new CallSessionFactory(deviceInformationProvider, bluetoothScoReceiverProvider, voiceCurrentCallListProvider, videoCallStateProvider, audioDeviceCheckerProvider, loggerProvider));
        // Wrapped in lambdas so that connectionStateSourceProvider, still unassigned at this
        // point, is read only when the accessories manager is first requested. The two inner
        // lambdas build a new headset receiver and a new Bluetooth state receiver per get(), each
        // from a freshly made factory.
        this.accessoriesManagerProvider = DoubleCheck.provider(() -> (app.voice.call.AccessoriesManager) new app.voice.call.CallControllerFactory(connectionStateSourceProvider, loggerProvider,
                () -> (app.voice.call.HeadsetReceiver) new app.voice.call.PhoneStateFactory(contextProvider, audioConnectionProvider, voiceCurrentCallListProvider).get(),
                () -> (app.voice.call.BluetoothStateReceiver) new app.voice.call.AudioRouteFactory(contextProvider, audioConnectionProvider, loggerProvider).get()).get());
        this.peerConnectionManagerProvider = DoubleCheck.provider(new AudioPresenterFactory(audioManagerProvider, webRtcFactoryProvider, cameraSelectorProvider, audioConnectionProvider, logContextProvider));
        this.playPromptSignalProcessorProvider = DoubleCheck.provider(new PlayPromptSignalProcessor_Factory(loggerProvider, voiceCurrentCallListProvider, secondaryRingtonePlayerProvider));
        this.portTrackerProvider = DoubleCheck.provider(new PromptFactory(logContextProvider));
        this.rtpProxyProvider = DoubleCheck.provider(new PlayPromptHandlerFactory(contextProvider, logContextProvider, playPromptSignalProcessorProvider, portTrackerProvider, deviceInformationProvider));
        this.sdpCapabilitiesProvider = DoubleCheck.provider(new SessionStateFactory(logContextProvider));
        this.multicastDetectorProvider = DoubleCheck.provider(new SingletonProvider());
        // The real media client. Its peer connection manager pulls in audioConnectionProvider, and
        // through it the video call state and the media session manager.
        this.mediaClientProviderReal = DoubleCheck.provider(new SessionFactory(logContextProvider, networkAddressResolverProvider, peerConnectionManagerProvider, rtpProxyProvider, sdpCapabilitiesProvider, multicastDetectorProvider));
    // Closes the second cycle: the call flow factory's media client placeholder now forwards to
    // this scoped client.
    DelegateFactory.setDelegate(mediaClientProvider, mediaClientProviderReal);
        this.eventBus = DoubleCheck.provider(new EventHandlerFactory(loggerProvider));
        this.authStateStreamProvider = DoubleCheck.provider(new ActivityPresenterFactory2());
        // The SAML configuration data. The logout, SSO, login, connection service and advanced
        // domain factories all read this one instance.
        this.samlSettingsProvider = DoubleCheck.provider(new app.settings.SettingsStoreFactory());
        this.firebaseAnalyticsProvider = DoubleCheck.provider(new FirebaseAnalyticsFactory(analyticsModule, contextProvider));
        this.analyticsTrackerProvider = DoubleCheck.provider(new AnalyticsTrackerFactory(firebaseAnalyticsProvider));
        this.uriUtilsProvider = DoubleCheck.provider(new AppInfoFactory(packageNameProvider, packageManagerProvider, loggerProvider));
        // DNS lookups over the connectivity manager; the about screen, domain auto-discovery and
        // the connection factory's SRV resolver read the same lookup.
        this.dnsRecordLookupProvider = DoubleCheck.provider(new NetworkInfoFactory(connectivityManagerProvider, loggerProvider));
        // Domain auto-discovery combines the network service and DNS lookups; the advanced domain
        // dialog's presenter reads it.
        this.domainAutoDiscoveryProvider = DoubleCheck.provider(new app.signaling.session.SessionStateProvider(networkServiceProvider, dnsRecordLookupProvider));
        this.patternsProvider = DoubleCheck.provider(new PatternsFactory());
        this.hostnamePatternsProvider = DoubleCheck.provider(new HostnameCheckerFactory());
        this.hostnameValidatorProvider = DoubleCheck.provider(new HostnameValidatorFactory(patternsProvider, hostnamePatternsProvider));
        this.timeChangeReceiverProvider = DoubleCheck.provider(new HelperFactory(contextProvider, engageBroadcastManagerProvider));
        this.coverageResourcesProvider = DoubleCheck.provider(new CoverageResourcesFactory(resourcesProvider));
        this.stringResourcesProvider = DoubleCheck.provider(new ResourcesHelperFactory(resourcesProvider));
        // The message time formatter is built over the time change receiver, coverage and string
        // resources and the clock. Read receipts, coverage alerts, incoming call mapping and
        // message details take it.
        this.messageTimeFormatterProvider = DoubleCheck.provider(new ServiceBundleFactory(timeChangeReceiverProvider, coverageResourcesProvider, clockProviderProvider, stringResourcesProvider));
        this.readReceiptRepositoryProvider = DoubleCheck.provider(new ReceiptStoreFactory(databaseHelperProvider, messageTimeFormatterProvider));
        this.notificationFilterProvider = DoubleCheck.provider(new app.conversation.cursor.ChannelFactory(settingsStoreProvider, localContactServiceProvider, readReceiptRepositoryProvider, clockProviderProvider, loggerProvider));
        // The alert dialog service sits over broadcasts and the notification filter. The alert
        // presenter, chat presenter, subscription hub and call screen read this instance.
        this.alertDialogServiceProvider = DoubleCheck.provider(new ChatServiceProvider(engageBroadcastManagerProvider, notificationFilterProvider, loggerProvider));
        // A single holder of the last visible conversation, shared by the message repository,
        // join-room receivers, roster search, the call dialer, the genie menu and the signaling
        // core manager.
        this.lastVisibleConversationHolderProvider = DoubleCheck.provider(() -> new LastVisibleConversationHolder());
        this.messageRepositoryProvider = DoubleCheck.provider(new app.ack.db.ServiceFactory(databaseHelperProvider, settingsStoreProvider, lastVisibleConversationHolderProvider, loggerProvider));
        this.conversationRepositoryProvider = DoubleCheck.provider(new ChatStateFactory(loggerProvider, databaseHelperProvider, messageRepositoryProvider, contentChangeNotifierProvider, contactRepositoryProvider, clockProviderProvider));
        this.alertSubscriptionHubProvider = DoubleCheck.provider(new MessageHandlerProvider(alertDialogServiceProvider, conversationRepositoryProvider, loggerProvider));
        // The XMPP service connection is built over the context and broadcast manager; logout,
        // SAML, presence, media support, message details and the alert presenter all send through
        // this instance.
        this.xmppServiceConnectionProvider = DoubleCheck.provider(new XmppServiceConnectionFactory(contextProvider, engageBroadcastManagerProvider));
        this.signalAuthenticationServiceProvider = DoubleCheck.provider(new SignalingSessionStateProvider(loggerProvider, signalingConnectionProvider));
        // Logging out everywhere combines the XMPP service connection, signaling authentication,
        // SAML data and auth state; the SSO failed dialog and BaseActivity read it.
        this.logoutEverywhereProvider = DoubleCheck.provider(new MessagePresenterFactory(xmppServiceConnectionProvider, signalAuthenticationServiceProvider, samlSettingsProvider, authStateStreamProvider, loggerProvider));
        // The analytics facade also needs the conversation repository, a receiver factory over the
        // context and URI utilities, the preference helper and resources. Screens take it under
        // several field names.
        this.analyticsProvider = DoubleCheck.provider(new app.ui.ChatModelFactory(analyticsTrackerProvider, conversationRepositoryProvider,
                new app.notification.alert.ReceiverFactory(contextProvider, uriUtilsProvider), preferenceHelperProvider, resourcesProvider, loggerProvider));
        this.samlSettingsHandlerProvider = DoubleCheck.provider(new SsoViewModelFactory(authStateStreamProvider, samlSettingsProvider, xmppServiceConnectionProvider));

        // Scoped, so every reader of searchTermSubjectProvider gets the same subject.
        this.searchTermSubjectProvider = DoubleCheck.provider(app.inbox.search.SearchTermSubject::new);

        // The context holder is created fresh on each get() of its lambda, but the notification
        // status it feeds is scoped.
        this.notificationStatusProvider = DoubleCheck.provider(new app.conversation.cursor.NotificationCenterFactory(notificationManagerProvider, () -> new app.chat.factory.ContextHolder(contextProvider.get())));
        this.notificationStatusDialogFactoryProvider = DoubleCheck.provider(app.chat.factory.ChatModule.InstanceHolder.INSTANCE);
        this.toastNotifierProvider = DoubleCheck.provider(new app.ui.common.ToastNotifierProvider(contextProvider));


        // Unscoped: each get() builds a new mapper with its own AlertParameterReader and
        // ConversationContextRepository over scoped dependencies. terminologyMapperProvider is
        // still unassigned here; the lambda reads it at get().
        this.incomingCallMapperProvider = () -> new app.call.incoming.IncomingCallMapper(new app.alert.service.AlertParameterReader(databaseHelperProvider.get()),
                conversationRepositoryProvider.get(), new app.chat.muc.ConversationContextRepository(contentChangeNotifierProvider.get(), databaseHelperProvider.get(), loggerProvider.get()),
                new app.directory.patient.AgeTextFormatter(resourcesProvider.get()), new app.call.incoming.CallResources(resourcesProvider.get(), terminologyMapperProvider.get()),
                voiceCurrentCallListProvider.get(), new app.coverage.CoverageAlertFormatter(coverageResourcesProvider.get(), contactRepositoryProvider.get(), messageTimeFormatterProvider.get()),
                settingsStoreProvider.get());

        // Scoped, and its lambda reads incomingCallHandlerProvider, which is assigned further
        // down, so the first get() has to come after initialize() finishes.
        this.callerNameSignalProcessorProvider = DoubleCheck.provider(() -> new com.syvario.uc.core.signaling.signals.callername.CallerNameSignalProcessor(voiceCurrentCallListProvider.get(),
                loggerProvider.get(), incomingCallHandlerProvider.get()));
        // Unscoped. avatarUriUtilsProvider and connectionStateSourceProvider are assigned later
        // and are read only at get().
        this.avatarProviderProvider = () -> new app.contact.cache.AvatarProvider(avatarUriUtilsProvider.get(), contentChangeNotifierProvider.get(), contactRepositoryProvider.get(),
                localContactServiceProvider.get(), connectionStateSourceProvider.get(), uriUtilsProvider.get());
        // Plain unscoped factories: each get() creates a new instance over the scoped database
        // helper, change notifier, logger or resources.
        this.alertParameterReaderProvider = () -> new app.alert.service.AlertParameterReader(databaseHelperProvider.get());
        this.conversationContextRepositoryProvider = () -> new app.chat.muc.ConversationContextRepository(contentChangeNotifierProvider.get(), databaseHelperProvider.get(), loggerProvider.get());
        this.filterResourceProviderProvider = () -> new app.inbox.filter.list.FilterResourceProvider(resourcesProvider.get());
        // Built once, on first use. createNetworkClient(this) makes a microphone permission
        // checker at that point, and signalingNavigationServiceProvider, assigned further down, is
        // read then too.
        this.startAudioSignalProcessorProvider = DoubleCheck.provider(() -> new com.syvario.uc.core.signaling.signals.startaudio.StartAudioSignalProcessor(
                new app.util.ForegroundChecker(contextProvider.get(), loggerProvider.get()), mediaSessionManagerProvider.get(), voiceCurrentCallListProvider.get(), loggerProvider.get(),
                multicastDetectorProvider.get(), createNetworkClient(this), signalingNavigationServiceProvider.get(), lifecycleTrackerProvider.get()));
        // One ActionRelay for the whole app; the template item binders and the action panel
        // presenter built in PanelComponent share it.
        this.actionRelayProvider = DoubleCheck.provider(app.chat.actionpanel.templates.ActionRelay::new);
        // Media support state reads the XMPP service connection and settings; the action panel
        // presenter takes it to decide which media the conversation offers.
        this.mediaSupportStateProvider = DoubleCheck.provider(new app.media.support.MediaSupportStateFactory(loggerProvider, xmppServiceConnectionProvider, settingsStoreProvider));
        this.proximitySensorServiceProvider = DoubleCheck.provider(() -> (app.device.network.ProximitySensorService) new app.device.network.NetworkMonitorProvider(contextProvider, loggerProvider).get());
        // The audio monitor ties the media session manager, audio connection and proximity sensor
        // together; the proximity sensor service comes from a lambda that builds it once inside
        // its own DoubleCheck.
        this.audioMonitorProvider = DoubleCheck.provider(new app.audio.RingerControllerProvider(mediaSessionManagerProvider, audioConnectionProvider, proximitySensorServiceProvider, loggerProvider));


        // Nested DoubleCheck providers: the performance client and the Firebase performance object
        // are each built once, inside the scoped monitor's chain.
        this.performanceMonitorProvider = DoubleCheck.provider(new app.presenter.PresenterFactory(DoubleCheck.provider(new app.presenter.ClientFactory(DoubleCheck.provider(new app.ui.FirebasePerformanceFactory(analyticsModule)))), loggerProvider));
        // Not scoped. terminologyMapperProvider is passed as a lambda because the field is only
        // assigned further down; passing the field itself here would hand the factory null.
        this.directoryStringsProvider = new app.directory3.ResourcesContextFactory(resourcesProvider, contextProvider, () -> terminologyMapperProvider.get());

        this.xmppConnectionComponentServiceProvider = DoubleCheck.provider(app.connection.XmppConnectionComponentService::new);
        this.callStateSourceProvider = DoubleCheck.provider(new app.cellular.CallStateSourceProvider(contextProvider));
        // Connection state combines settings, the signaling connection (through its placeholder,
        // already delegated) and the XMPP component service. It feeds voice status, snackbars, the
        // login gate, session timeout and PIN checks.
        this.connectionStateSourceProvider = DoubleCheck.provider(() -> new app.connectivity.ConnectionStateSource(settingsStoreProvider.get(), signalingConnectionProvider.get(), xmppConnectionComponentServiceProvider.get()));
        // Voice status layers the call list, cellular call state, package manager and media
        // session manager over connection state; the snackbar service, dialpad and genie menu read
        // it.
        this.voiceStatusServiceProvider = DoubleCheck.provider(() -> new app.connectivity.VoiceStatusService(settingsStoreProvider.get(), connectionStateSourceProvider.get(), voiceCurrentCallListProvider.get(), callStateSourceProvider.get(), packageManagerProvider.get(), mediaSessionManagerProvider.get()));
        this.snackbarServiceProvider = DoubleCheck.provider(() -> new app.connectivity.SnackbarService(connectionStateSourceProvider.get(), settingsStoreProvider.get(), voiceStatusServiceProvider.get(), voiceCurrentCallListProvider.get(), loggerProvider.get()));
        this.resourceProviderProvider = DoubleCheck.provider(new app.connectivity.ResourceContextFactory(resourcesProvider, contextProvider));
        this.voiceStatusBaseProvider = DoubleCheck.provider(app.connectivity.SingletonFactory.SingletonHolder.INSTANCE);
        // The snackbar helper that every navigator built in this graph receives as its
        // connectionSnackbarHandler.
        this.snackbarHelperProvider = DoubleCheck.provider(new app.connectivity.ScreenFactory(settingsStoreProvider, resourceProviderProvider, voiceStatusBaseProvider, loggerProvider));
        this.avatarUriUtilsProvider = DoubleCheck.provider(new app.roster.search.TagFactory(uriUtilsProvider, contactRepositoryProvider));
        this.defaultContactAvatarGeneratorProvider = DoubleCheck.provider(new app.roster.search.DefaultContactAvatarGeneratorFactory(loggerProvider));
        // No DoubleCheck here; any reuse of the image loader instance is left to
        // RequestManagerProvider.
        this.picassoProvider = new app.call.RequestManagerProvider(module, contextProvider);
        this.memoryImageCacheProvider = DoubleCheck.provider(new app.media.cache.ImageLoaderProvider(new app.media.cache.CacheDirectoryResolver(), contextProvider));
        // Executors.newSingleThreadScheduledExecutor runs scheduled tasks one at a time on its one
        // thread, so a long expiry task delays the ones that come due after it.
        this.scheduledExecutorProvider = DoubleCheck.provider(java.util.concurrent.Executors::newSingleThreadScheduledExecutor);
        // The avatar loader combines the avatar URI utilities, the default avatar generator, the
        // image loader, URI utilities and the context.
        this.avatarLoaderProvider = DoubleCheck.provider(new app.roster.search.ContactsFactory(avatarUriUtilsProvider, defaultContactAvatarGeneratorProvider, picassoProvider, uriUtilsProvider, contextProvider));

        // The key store is opened once and wrapped once; the trust context, trust store, fallback
        // trust manager and hostname verifier all read that one wrapper.
        this.keyStoreProvider = DoubleCheck.provider(new app.handlers.KeyStoreProvider(appModule));
        this.keyStoreWrapperProvider = DoubleCheck.provider(new app.certificate.KeyStoreWrapperProvider(keyStoreProvider));
        // Unscoped: a new trust context per get(), but over the scoped wrapper and device
        // information.
        this.trustContextProvider = new app.certificate.TrustContextProvider(contextProvider, deviceInformationProvider, app.io.provider.UriFileOpenerFactory.InstanceHolder.INSTANCE, keyStoreWrapperProvider);
        this.keyStoreSaverProvider = DoubleCheck.provider(new app.call.KeyStoreProvider(module, trustContextProvider));
        this.trustStoreProvider = DoubleCheck.provider(new app.certificate.TrustStoreProvider(keyStoreSaverProvider, keyStoreWrapperProvider));
        // The push listener set is built over one PushNotificationHolder created here, and the
        // Firebase message handler below is given this same set.
        this.pushNotificationListenersProvider = DoubleCheck.provider(new app.push.CacheFactory(new app.push.PushNotificationHolder()));
        // Unscoped: each call of injectMessageListener gets a new handler, and all of them share
        // the scoped parser and listener set.
        this.firebaseMessageHandlerProvider = new app.firebase.messaging.PresenterFactory(loggerProvider, firebasePushNotificationParserProvider, pushNotificationListenersProvider);
        this.firebaseTokenServiceProvider = DoubleCheck.provider(new app.firebase.messaging.RosterSourceFactory(loggerProvider));
        // The token manager is scoped; the token context below is rebuilt on each get() over that
        // one manager.
        this.firebaseTokenManagerProvider = DoubleCheck.provider(() -> new app.firebase.messaging.FirebaseTokenManager(settingsStoreProvider.get(), firebaseTokenServiceProvider.get(), deviceInformationProvider.get(), loggerProvider.get()));
        this.firebaseTokenContextProvider = () -> new app.firebase.messaging.FirebaseTokenContext(firebaseTokenManagerProvider.get(), loggerProvider.get());
        // Assigned here, after several lambdas above already name it; those lambdas only read it
        // when they are called.
        this.terminologyMapperProvider = DoubleCheck.provider(() -> new app.terminology.TerminologyMapper(settingsStoreProvider.get()));
        this.handlerThreadProvider = DoubleCheck.provider(new app.handlers.HandlerThreadProvider(appModule, contextProvider));
        // The composite handler runs on the handler thread built just above; the connection
        // service receives it.
        this.compositeHandlerProvider = DoubleCheck.provider(new app.call.LooperProvider(module, handlerThreadProvider));
        // Each holder gets its own CacheModule. The session provider reads the start-foreground
        // holder and the conversation provider reads the stop-foreground holder, so the two event
        // streams stay separate.
        this.startForegroundHolderProvider = DoubleCheck.provider(new app.call.QueueProvider(new app.call.CacheModule()));
        this.stopForegroundHolderProvider = DoubleCheck.provider(new app.call.StoreProvider(new app.call.CacheModule()));
        this.sessionProvider = DoubleCheck.provider(new app.call.SessionProvider(startForegroundHolderProvider));
        this.conversationProvider = DoubleCheck.provider(new app.call.ConversationProvider(stopForegroundHolderProvider));

        // Unscoped: injectApplication and each BaseActivity get their own gate over the shared
        // connection state, preferences and contacts.
        this.authenticationGateProvider = () -> new app.login.AuthenticationGate(connectionStateSourceProvider.get(), preferenceHelperProvider.get(), localContactServiceProvider.get());
        this.signalingNavigationServiceProvider = DoubleCheck.provider(() -> new app.call.incoming2.SignalingNavigationService(contextProvider.get()));
        this.voiceCallControllerProvider = DoubleCheck.provider(() -> new app.voice.call.VoiceCallController(resourcesProvider.get(), mediaSessionManagerProvider.get(), voiceCurrentCallListProvider.get(), ringerProvider.get()));
        // The call dialer resolves the XMPP component service and last visible conversation once,
        // when first built; the signaling core manager and genie menu share it.
        this.callDialerProvider = DoubleCheck.provider(() -> new app.voice.call3.CallDialer(settingsStoreProvider.get(), new app.policy.ContextHolder(contextProvider.get()),
                xmppConnectionComponentServiceProvider.get(), lastVisibleConversationHolderProvider.get(), signalingNavigationServiceProvider.get()));
        // The signaling core manager depends on most of the call services. It is scoped, so the
        // panic receiver, dialpad, call screen and Genie presenters all drive the same instance.
        this.signalingCoreManagerProvider = DoubleCheck.provider(() -> new app.call.incoming2.SignalingCoreManager(new app.call.incoming2.ResourceProvider(resourcesProvider.get()), signalingConnectionProvider.get(),
                voiceCallControllerProvider.get(), voiceCurrentCallListProvider.get(), loggerProvider.get(), ringerProvider.get(), callDialerProvider.get(), voiceStatusServiceProvider.get(),
                toastNotifierProvider.get(), networkServiceProvider.get(), conversationRepositoryProvider.get(), lastVisibleConversationHolderProvider.get(),
                signalingNavigationServiceProvider.get(), xmppServiceConnectionProvider.get()));
        // One session tracker for the call screen, its timer and the broadcast screen; its sessions are rebuilt as the
        // call list changes (subscribed before any reader, so the timer sees the sessions of the change it follows).
        this.voiceSessionTrackerProvider = DoubleCheck.provider(() -> {
            app.voice.call3.VoiceSessionTracker tracker = (app.voice.call3.VoiceSessionTracker) new app.voice.call3.VoiceSessionTrackerProvider(voiceCurrentCallListProvider).get();
            // Filled once before subscribing, so a tracker read before the first list change
            // already reflects the calls present then.
            tracker.updateSessions();
            voiceCurrentCallListProvider.get().getCallListObservable().subscribe(change -> tracker.updateSessions());
            return tracker;
        });
        // The call timer factory is new per tracker, but the tracker itself is scoped, so only one
        // factory is used.
        this.currentCallTrackerProvider = DoubleCheck.provider(() -> new app.call.inprogress.CurrentCallTracker(voiceCurrentCallListProvider.get(),
                voiceSessionTrackerProvider.get(), new app.call.inprogress.CallTimerFactory()));
        // Unscoped: each AlertBroadcastReceiver built here gets a new dialog factory.
        this.alertDialogFactoryProvider = app.alert.AlertDialogFactory::new;
        // This SessionTimeoutChecker is a separate instance from the one the PIN expiry service
        // builds for itself further down.
        this.accountManager = DoubleCheck.provider(() -> new app.sessiontimeout.SessionTimeoutHandler(new app.sessiontimeout.SessionTimeoutChecker(settingsStoreProvider.get(),
                lifecycleTrackerProvider.get(), clockProviderProvider.get()), connectionStateSourceProvider.get(), loggerProvider.get()));
        this.incomingCallNotifierProvider = DoubleCheck.provider(com.syvario.uc.core.signaling.signals.IncomingCallNotifier_Factory.create());
        // Repeats the construction of incomingCallMapperProvider inline, so the notification
        // builder gets its own mapper. incomingCallReceiverProvider, assigned below, is read on
        // the first get().
        this.incomingCallHandlerProvider = DoubleCheck.provider(() -> new app.call.incoming2.IncomingCallHandler(lifecycleTrackerProvider.get(), signalingNavigationServiceProvider.get(),
                new app.call.incoming2.CallNotificationBuilder(contextProvider.get(), voiceCurrentCallListProvider.get(),
                        new app.call.incoming.IncomingCallMapper(new app.alert.service.AlertParameterReader(databaseHelperProvider.get()), conversationRepositoryProvider.get(),
                                new app.chat.muc.ConversationContextRepository(contentChangeNotifierProvider.get(), databaseHelperProvider.get(), loggerProvider.get()),
                                new app.directory.patient.AgeTextFormatter(resourcesProvider.get()), new app.call.incoming.CallResources(resourcesProvider.get(), terminologyMapperProvider.get()),
                                voiceCurrentCallListProvider.get(), new app.coverage.CoverageAlertFormatter(coverageResourcesProvider.get(), contactRepositoryProvider.get(), messageTimeFormatterProvider.get()),
                                settingsStoreProvider.get()),
                        incomingCallReceiverProvider.get()),
                deviceInformationProvider.get(), conversationRepositoryProvider.get(), voiceCurrentCallListProvider.get(), loggerProvider.get(), videoCallStateProvider.get()));
        // DoubleCheck is what makes the instance held by the dispatcher and the one held by the
        // panic receiver a single object.
        this.touchFailureSignalProcessorProvider = DoubleCheck.provider(() -> new com.syvario.uc.core.signaling.signals.touchfailure.TouchFailureSignalProcessor(loggerProvider.get()));
        // Arguments passed as provider fields are captured now, so signalingCoreManagerProvider
        // and touchFailureSignalProcessorProvider have to be assigned above this line. The lambdas
        // build a new call controller, notification builder, notification sender and
        // CapAudioPlayer each time the receiver asks.
        this.panicBroadcastReceiverProvider = DoubleCheck.provider(new app.voice.call3.PanicBroadcastReceiverFactory(voiceCurrentCallListProvider,
                () -> new app.directory2.CallController(toastNotifierProvider.get(), signalingCoreManagerProvider.get(), signalingNavigationServiceProvider.get(),
                        voiceCurrentCallListProvider.get(), new app.ui.common.ProgressDialogController(contextProvider.get()), loggerProvider.get(),
                        new app.directory2.GroupNameFormatter(resourcesProvider.get()), engageBroadcastManagerProvider.get()),
                signalingCoreManagerProvider, clockProviderProvider, settingsStoreProvider, engageBroadcastManagerProvider, () -> new app.storage.NotificationBuilder(contextProvider.get()),
                () -> new app.device.notify.NotificationSender(new app.device.notify.NotificationManagerHolder(notificationManagerProvider.get()), powerManagerProvider.get()),
                () -> new app.audio.CapAudioPlayer(ringtoneResolverProvider.get(), localContactServiceProvider.get(), alarmPriorityAudioPlayerProvider.get(), volumeManagerProvider.get(), loggerProvider.get()),
                localContactServiceProvider, networkServiceProvider, vibrationManagerProvider, analyticsProvider, volumeManagerProvider, loggerProvider,
                touchFailureSignalProcessorProvider, new app.voice.call3.PanicCallRetryHandlerProvider(loggerProvider), signalingConnectionProvider));
        // Scoped, so the notification builder made for the incoming call handler and the app start
        // tasks get the same receiver.
        this.incomingCallReceiverProvider = DoubleCheck.provider(() -> new app.call.incoming2.IncomingCallReceiver(
                new app.device.notify.NotificationSender(new app.device.notify.NotificationManagerHolder(notificationManagerProvider.get()), powerManagerProvider.get()),
                voiceCurrentCallListProvider.get(), engageBroadcastManagerProvider.get(), signalingCoreManagerProvider.get(), voiceCallControllerProvider.get(),
                signalingNavigationServiceProvider.get(), loggerProvider.get(), audioConnectionProvider.get()));
        // Built once. One permission checker is made here and handed only to the invite processor.
        // The caller-name, start-audio, play-prompt and touch-failure processors come from scoped
        // providers and are shared with other readers; the remaining processors are new objects
        // owned by this dispatcher.
        this.signalDispatcherProvider = DoubleCheck.provider(() -> {
            app.call.incoming2.MicrophonePermissionChecker microphone = createNetworkClient(this);
            return new app.call.incoming2.SignalDispatcher(signalingConnectionProvider.get(), loggerProvider.get(), voiceCallControllerProvider.get(),
                    callerNameSignalProcessorProvider.get(),
                    new com.syvario.uc.core.signaling.signals.invite.InviteSignalProcessor(mediaSessionManagerProvider.get(), voiceCurrentCallListProvider.get(), loggerProvider.get(),
                            ringerProvider.get(), vibrationManagerProvider.get(), microphone, incomingCallHandlerProvider.get(), incomingCallNotifierProvider.get()),
                    new com.syvario.uc.core.signaling.signals.hold.HoldSignalProcessor(voiceCurrentCallListProvider.get(), signalingCoreManagerProvider.get(), loggerProvider.get()),
                    startAudioSignalProcessorProvider.get(),
                    new com.syvario.uc.core.signaling.signals.startaudioack.StartAudioAckSignalProcessor(mediaSessionManagerProvider.get(), voiceCurrentCallListProvider.get(), loggerProvider.get()),
                    new com.syvario.uc.core.signaling.signals.endcall.EndCallSignalProcessor(mediaSessionManagerProvider.get(), voiceCurrentCallListProvider.get(), loggerProvider.get(),
                            ringerProvider.get(), eventBus.get(), settingsStoreProvider.get(), audioConnectionProvider.get(), analyticsProvider.get(), incomingCallNotifierProvider.get(),
                            signalingNavigationServiceProvider.get(), conversationRepositoryProvider.get()),
                    new com.syvario.uc.core.signaling.signals.stopaudio.StopAudioSignalProcessor(mediaSessionManagerProvider.get(), voiceCurrentCallListProvider.get(), loggerProvider.get()),
                    playPromptSignalProcessorProvider.get(),
                    touchFailureSignalProcessorProvider.get());
        });
        // unscoped: each Genie screen keeps its own session (GenieComponent), as a finished one never presses again.
        this.genieSessionProvider = new app.voice.call3.GenieSessionFactory(signalingCoreManagerProvider, signalDispatcherProvider,
                voiceCurrentCallListProvider, signalingConnectionProvider, loggerProvider);
        // Its genieSessionProvider.get() makes a session of its own, distinct from the one each
        // Genie screen keeps.
        this.audioControlServiceProvider = DoubleCheck.provider(() -> new app.audio.AudioControlService(audioManagerProvider.get(), voiceCurrentCallListProvider.get(),
                genieSessionProvider.get(), loggerProvider.get(), audioConnectionProvider.get()));
        // Access point location reports go over the network service and signaling connection; the
        // session graph starts this reporter.
        this.apLocationReporterProvider = DoubleCheck.provider(new app.network.ServiceFactory(loggerProvider, networkServiceProvider, signalingConnectionProvider));
        // The screen-off lock watches the call list through the power manager; the call screen,
        // Genie and broadcast presenters share this instance.
        this.screenOffLockProvider = DoubleCheck.provider(() -> new app.voice.call.ScreenOffLock(voiceCurrentCallListProvider.get(), powerManagerProvider.get(), loggerProvider.get()));
        // The contact loader's JID resolver and dependencies are built once, with the loader, over
        // the call list.
        this.contactLoaderManagerProvider = DoubleCheck.provider(() -> new app.voice.call3.ContactLoaderManager(voiceCurrentCallListProvider.get(),
                new app.voice.call3.ContactLoaderDependencies(contactRepositoryProvider.get(), new app.call.context.JidResolver(settingsStoreProvider.get()), contentChangeNotifierProvider.get(), loggerProvider.get()),
                loggerProvider.get()));
        // Photo utilities get their own scoped image cache directory provider over a new
        // CacheDirectoryResolver, separate from the media cache's path below.
        this.photoUtilsProvider = DoubleCheck.provider(new app.util.CompositeServiceFactory(cryptoProvider,
                app.io.provider.UriFileOpenerFactory.InstanceHolder.INSTANCE, DoubleCheck.provider(new app.media.cache.ImageCacheDirProvider(
                new app.media.cache.CacheDirectoryResolver(), contextProvider)), loggerProvider, new app.util.FileUtilsFactory(loggerProvider)));

        // the connection service. The trust manager records its certificate failures in the
        // same ValidationFailures the service checks after connecting.
        this.validationFailuresProvider = DoubleCheck.provider(app.certificate.ValidationFailuresProvider.Holder.INSTANCE);
        // The platform trust manager is built once through its own DoubleCheck, then wrapped with
        // the key store wrapper, the clock and the shared validation failures.
        this.fallbackTrustManagerProvider = DoubleCheck.provider(new app.certificate.FallbackTrustManagerProvider(DoubleCheck.provider(new app.call.TrustManagerProvider(new app.call.NetworkModule())),
                keyStoreWrapperProvider, clockProviderProvider, validationFailuresProvider));
        this.tokenInfoProvider = DoubleCheck.provider(app.connection.TokenInfoFactory.InstanceHolder.INSTANCE);
        // The DNS SRV resolver and the hostname verifier factory are passed as lambdas that build
        // new factory chains on each get(). Both chains share the scoped fallback trust manager,
        // key store wrapper and validation failures.
        this.xmppConnectionFactoryProvider = DoubleCheck.provider(new app.connection.XmppConnectionFactoryProvider(avatarUriUtilsProvider, contentResolverProvider, databaseHelperProvider,
                () -> (app.connectivity.DnsSrvResolver) new app.call.ConfigProvider(module,
                        () -> (app.connectivity.DnsSrvResolver) new app.connectivity.WrapperFactory(dnsRecordLookupProvider).get()).get(),
                () -> (app.certificate.HostnameVerifierFactory) new app.certificate.VerifierProvider(new app.call.HostnameVerifierProvider(new app.call.NetworkModule()), fallbackTrustManagerProvider,
                        keyStoreWrapperProvider, validationFailuresProvider).get(),
                fallbackTrustManagerProvider, picassoProvider, uriUtilsProvider, tokenInfoProvider));
        // Built as CrashlyticsInitializerFactory builds it: the reporter tags the device and follows the user's contact.
        this.crashlyticsReporterProvider = DoubleCheck.provider(new app.crash.CrashlyticsInitializerFactory(new app.crash.CrashReportingConstants(),
                new app.crash.CrashReporterFactory(new app.crash.CrashReportingFactory(localContactServiceProvider, deviceInformationProvider, loggerProvider))));
        // The cache is opened before the repository is built, so the repository is handed out with
        // its cache already open; scoping keeps it to one cache under the "media-cache" directory.
        this.cachingMediaRepositoryProvider = DoubleCheck.provider(() -> {
            // Eviction errors are only logged through the app logger; the key and value wrappers
            // use the shared Gson.
            app.media.cache.MediaCache cache = new app.media.cache.MediaCache(loggerProvider.get(),
                    new b.e.a.g(org.threeten.bp.Clock.systemDefaultZone(), new app.media.cache.CacheDirectoryResolver().resolvePath(contextProvider.get(), "media-cache")),
                    new b.e.a.e(error -> loggerProvider.get().error("MediaCache", "Cache eviction failed", error)),
                    new app.io.provider.ValueHolder(gsonProvider.get()), new app.io.provider.KeyWrapper(gsonProvider.get()),
                    (app.io.provider.UriFileOpener) app.io.provider.UriFileOpenerFactory.InstanceHolder.INSTANCE.get());
            cache.openCache();
            return new app.media.cache.CachingMediaRepository(cache);
        });
        // The service notification manager reuses the scoped session object, which carries the
        // start-foreground events, together with the URI utilities.
        this.serviceNotificationManagerProvider = DoubleCheck.provider(() -> new app.notify2.ServiceNotificationManager(new app.chat.info.ColorResolver(resourcesProvider.get()), contextProvider.get(),
                loggerProvider.get(), notificationManagerProvider.get(), sessionProvider.get(), uriUtilsProvider.get()));
        this.serviceNotificationServiceProvider = DoubleCheck.provider(() -> new app.notify2.ServiceNotificationService(new app.chat.info.ColorResolver(resourcesProvider.get()),
                localContactServiceProvider.get(), new app.device.notify.NotificationManagerHolder(notificationManagerProvider.get()), serviceNotificationManagerProvider.get(),
                new app.notify2.ResourceHolder(resourcesProvider.get(), uriUtilsProvider.get())));
        // One draft store for the app; the connection service receives its provider.
        this.draftStoreProvider = DoubleCheck.provider(app.chat.ui.DraftStore::new);
        // The app-wide contact cache. The chat screen graph builds a separate ContactCache for its
        // message rows.
        this.contactCacheProvider = DoubleCheck.provider(() -> new app.contact.cache.ContactCache(contactRepositoryProvider.get(), loggerProvider.get(), contentChangeNotifierProvider.get(),
                xmppConnectionComponentServiceProvider.get()));
        this.wifiLockManagerProvider = DoubleCheck.provider(new app.connection.WifiStateProvider(loggerProvider, wifiManagerProvider));
        // Not scoped. The connection factory receives the set provider itself, and the certificate
        // change listener inside it is built over the shared fallback trust manager and trust
        // store.
        Provider<java.util.Set<app.connection.ConnectionListener>> connectionListeners = new SetProvider(module,
                new app.certificate.CertificateChangeListenerProvider(fallbackTrustManagerProvider, trustStoreProvider));
        // The connection service takes this graph itself through () -> this, plus a long list of
        // shared providers. Because arguments are captured now, every provider field named here,
        // such as notificationStatusProvider and performanceMonitorProvider, is assigned above;
        // the service dependencies lambda reads its two repositories only at get().
        this.connectionServiceProvider = DoubleCheck.provider(new app.connection.ConnectionFactory(validationFailuresProvider, compositeHandlerProvider, xmppConnectionComponentServiceProvider,
                contextProvider, databaseHelperProvider,
                () -> new app.handlers.ServiceDependencies(cachingMediaRepositoryProvider.get(), conversationRepositoryProvider.get(), loggerProvider.get()),
                localContactServiceProvider, preferenceHelperProvider, settingsStoreProvider, new app.connection.ClientIdentifierProvider(deviceInformationProvider),
                serviceNotificationServiceProvider, connectionListeners, xmppConnectionFactoryProvider, trustStoreProvider, deviceInformationProvider,
                firebaseTokenManagerProvider, () -> this, conversationProvider, fallbackTrustManagerProvider,
                DoubleCheck.provider(new app.connection.CoordinatorProvider(settingsStoreProvider, loggerProvider)), app.login.ProviderFactory.Holder.instance,
                crashlyticsReporterProvider::get, loggerProvider, draftStoreProvider, contactCacheProvider, ringerProvider, engageBroadcastManagerProvider, wifiManagerProvider,
                wifiLockManagerProvider, () -> new app.alert.AlertLoggingBase(loggerProvider.get()),
                DoubleCheck.provider(app.conversation.list.CursorStateProvider.CursorStateHolder.instance), notificationStatusProvider, contactResourcesProvider,
                contentChangeNotifierProvider, performanceMonitorProvider, networkAddressResolverProvider, samlSettingsProvider, contactRepositoryProvider,
                DoubleCheck.provider(new app.connection.PrimaryProvider(settingsStoreProvider))));

        // the login screen's service and the PIN expiry check (one checker, so that a login
        // re-arms the same check that the app runs).
        this.loginResourceProvider = new app.login.ResourcesBasedFactory(resourcesProvider, deviceInformationProvider);
        // The login service takes the connection service assigned just above and the lifecycle
        // tracker; the notification sender is rebuilt on each get() of its lambda.
        this.loginServiceProvider = DoubleCheck.provider(new app.login.LoginServiceFactory(preferenceHelperProvider, connectionServiceProvider,
                y1.c.a.e1.g::new, loginResourceProvider, lifecycleTrackerProvider,
                new app.audio.TonePlayerProvider(ringtoneResolverProvider, localContactServiceProvider, alarmPriorityAudioPlayerProvider::get, volumeManagerProvider, loggerProvider),
                () -> new app.device.notify.NotificationSender(new app.device.notify.NotificationManagerHolder(notificationManagerProvider.get()), powerManagerProvider.get()),
                samlSettingsProvider, new app.storage.StorageFactory(contextProvider), loggerProvider));
        // Its biometric authentication comes from a new FingerprintPresenterFactory and
        // FingerprintModule, separate from those FingerprintComponent builds. Its
        // SessionTimeoutChecker is separate from the handler's as well.
        this.pinExpirationCheckerProvider = DoubleCheck.provider(() -> new app.pin.expiry.PinExpirationChecker(new app.pin.expiry.PinExpirationService(settingsStoreProvider.get(),
                connectionStateSourceProvider.get(), lifecycleTrackerProvider.get(),
                new app.sessiontimeout.SessionTimeoutChecker(settingsStoreProvider.get(), lifecycleTrackerProvider.get(), clockProviderProvider.get()), preferenceHelperProvider.get(),
                (app.fingerprint.BiometricAuthentication) new app.fingerprint.FingerprintPresenterFactory(new app.fingerprint.di.FingerprintModule(), settingsStoreProvider,
                        preferenceHelperProvider, contextProvider, eventBus, loggerProvider).get()), loggerProvider.get()));
        // Local and unscoped. Both the dismissed-notification receiver lambda and the alert
        // notifier factory call it, and each call builds a new handler with its own
        // AlertRepository.
        Provider<app.notification.alert.NotificationRemovalHandler> removalHandler = () -> new app.notification.alert.NotificationRemovalHandler(
                new app.alert.service.AlertRepository(databaseHelperProvider.get(), loggerProvider.get()), messageRepositoryProvider.get(), loggerProvider.get());
        // Whatever default handler is installed when the supplier runs becomes the prior handler
        // that the exception handler factory receives.
        this.appDependenciesProvider = new app.chat.AppStateProvider(new app.crash.ExceptionHandlerFactory(() -> {
                    // The prior default; a plain JVM (tests) has none and prints the crash as its thread group would.
                    Thread.UncaughtExceptionHandler prior = Thread.getDefaultUncaughtExceptionHandler();
                    return prior != null ? prior : (thread, e) -> {
                        System.err.print("Exception in thread \"" + thread.getName() + "\" ");
                        e.printStackTrace(System.err);
                    };
                }, loggerProvider),
                new app.signaling.connection.HandlerProvider(loggerProvider, () -> new app.push.PushNotificationSource(firebaseMessageHandlerProvider.get(), signalingConnectionProvider.get()),
                        signalingConnectionProvider, networkServiceProvider),
                new app.conversation.cursor.AlertNotifierFactory(() -> com.syvario.uc.core.app.CoreApplication.instance,
                        () -> new app.notification.alert.NotificationDismissedReceiver(removalHandler.get(), com.syvario.uc.core.app.CoreApplication.instance, analyticsProvider.get()),
                        removalHandler, notificationManagerProvider, resourcesProvider),
                new app.connectivity.RepositoryFactory(networkServiceProvider), signalingCoreManagerProvider, pinExpirationCheckerProvider, accountManager,
                accessoriesManagerProvider, signalDispatcherProvider, incomingCallReceiverProvider, panicBroadcastReceiverProvider);
    }

    /**
     * Fills in the application's own fields; called once from CoreApplication.onCreate.
     */
    public void injectApplication(CoreApplication application) {
        // Each field is taken from a scoped provider, except policyConfig and activityTracker,
        // which are new objects for the application.
        application.logger = loggerProvider.get();
        application.preferences = preferenceRepositoryProvider.get();
        application.lifecycleTracker = lifecycleTrackerProvider.get();
        // Built directly through ReadReceiptFactory.get(). The graph keeps no reference to it, so
        // this instance belongs to the application alone.
        application.policyConfig = new app.policy.ReadReceiptFactory(() -> new app.policy.ContextHolder(contextProvider.get()), deviceInformationProvider,
                connectionStateSourceProvider, preferenceHelperProvider, samlSettingsHandlerProvider, settingsStoreProvider).get();
        application.activityTracker = authenticationGateProvider.get();
    }

    public Logger2 logger() {
        return loggerProvider.get();
    }

    public SettingsStore settingsStore() {
        return settingsStoreProvider.get();
    }

    /**
     * Hands out the provider itself rather than a logger, so callers can defer the lookup;
     * logger() and settingsStore() return the scoped instances directly.
     */
    public Provider<Logger2> getLoggerProvider() {
        return loggerProvider;
    }

    /**
     * Each call returns a new login graph with its own fragment inserter; nothing here caches it.
     */
    public LoginComponent scopeMarker(app.chat.info.AppModule appModule) {
        return new LoginComponent(this, appModule);
    }

    public LateSsoLogoutComponent lateSsoLogoutMarker(app.chat.info.AppModule appModule, LateSsoLogoutModule lateSsoLogoutModule) {
        return new LateSsoLogoutComponent(this, appModule, lateSsoLogoutModule);
    }

    public SsoFailedComponent ssoFailedMarker(SsoFailedModule ssoFailedModule) {
        return new SsoFailedComponent(this, ssoFailedModule);
    }

    public AudioMenuComponent audioMenu(app.audio.menu.AudioPathPresenter2 audioPathPresenter2) {
        return new AudioMenuComponent(this, audioPathPresenter2);
    }

    public FingerprintComponent fingerprintComponent(app.fingerprint.di.FingerprintModuleContext moduleContext) {
        return new FingerprintComponent(this, moduleContext);
    }

    /**
     * A second entry point to the same graph: it delegates to fingerprintComponent, so both names
     * return a new component built in the same way.
     */
    public FingerprintComponent audioFocusHandler(app.fingerprint.di.FingerprintModuleContext moduleContext) {
        return fingerprintComponent(moduleContext);
    }

    public RationaleComponent rationaleMarker(RationaleDialogParams rationaleDialogParams) {
        return new RationaleComponent(this, rationaleDialogParams);
    }

    public PermissionStepComponent permissionStep(app.chat.info.FragmentModule fragmentModule) {
        return new PermissionStepComponent(this, fragmentModule);
    }

    public SamlComponent samlCallback(app.chat.info.AppModule appModule, SsoLogoutHolder ssoLogoutHolder) {
        return new SamlComponent(this, appModule, ssoLogoutHolder);
    }

    /** The SSO logout screen's graph under its second name. */
    public SamlComponent logoutSsoCallback(app.chat.info.AppModule appModule, SsoLogoutHolder ssoLogoutHolder) {
        // Delegates to samlCallback, so both names build an identical new SamlComponent.
        return samlCallback(appModule, ssoLogoutHolder);
    }

    public AudioFactories dialerListener(DialerUtils dialerUtils) {
        return new AudioFactories(this, dialerUtils);
    }

    /**
     * plus and sessionListener both build a new advanced domain dialog graph over the given
     * session module.
     */
    public ChannelSubsystem plus(SessionModule sessionModule) {
        return new ChannelSubsystem(this, sessionModule);
    }

    public ChannelSubsystem sessionListener(SessionModule sessionModule) {
        return plus(sessionModule);
    }

    /** The third-party dialer / device number prompt's graph. */
    public app.dialer.prompt.PromptComponentImpl promptMarker(app.chat.info.AppModule appModule, app.dialer.prompt.PromptDialogHolder promptDialogHolder) {
        return new app.dialer.prompt.PromptComponentImpl(this, appModule, promptDialogHolder);
    }

    /** The inbox search screen's graph. */
    public app.inbox.search.InboxSearchActivityComponent searchModule(app.chat.info.AppModule appModule) {
        return new app.inbox.search.InboxSearchActivityComponent(this, appModule);
    }

    /**
     * Each call builds a new details graph over the given view module.
     */
    public app.ui.chat.details.presenter.DetailsMarker detailsMarker(app.ui.chat.details.presenter.MessageDetailsViewModule messageDetailsViewModule) {
        return new MessageDetailsComponentImpl(this, messageDetailsViewModule);
    }

    /**
     * A screen's graph under the application graph, holding the screen's activity module.
     */
    public static final class ActivityComponent {
        /**
         * The application graph this screen graph reads shared providers through; activityModule
         * supplies the activity for the chat navigator.
         */
        public final AppComponent2 appComponent;
        public final app.login.ActivityModule activityModule;

        public ActivityComponent(AppComponent2 appComponent, app.login.ActivityModule activityModule) {
            this.appComponent = appComponent;
            this.activityModule = activityModule;
        }

        /**
         * The chat screen's graph, for the activity and arguments its screen dependencies hold:
         * the activity's fragment manager, one navigator for the screen, and the corruption
         * recovery and room-join receiver that use it.
         */
        public static final class ViewComponent {
            public final ActivityComponent activityComponent;
            public final app.chat.ui.ChatScreenDependencies chatScreenDependencies;
            public final Provider<androidx.fragment.app.FragmentManager> fragmentManagerProvider;
            public final Provider<app.chat.info.ChatNavigator> chatNavigatorProvider;
            public final Provider<app.database.corruption.CorruptionRecoveryContext> corruptionRecoveryContextProvider;
            public final Provider<app.chat.info.JoinRoomReceiver> joinRoomReceiverProvider;
            public final Provider<app.callstatus.CallStatusBar> callStatusBarProvider;
            public final Provider<app.chat.ui.ChatActivityPresenter> chatActivityPresenterProvider;

            public ViewComponent(ActivityComponent activityComponent, app.chat.ui.ChatScreenDependencies chatScreenDependencies) {
                this.activityComponent = activityComponent;
                this.chatScreenDependencies = chatScreenDependencies;
                AppComponent2 graph = activityComponent.appComponent;
                // Reads the support fragment manager from the chat activity on each get(), so it
                // follows whatever activity the dependencies hold at that moment.
                this.fragmentManagerProvider = () -> chatScreenDependencies.getChatActivity().getSupportFragmentManager();
                // Scoped per ViewComponent. Corruption recovery, the join-room receiver and any
                // other reader in this graph share one navigator, and its snackbar helper is set
                // before it is returned.
                this.chatNavigatorProvider = DoubleCheck.provider(() -> {
                    app.chat.info.ChatNavigator navigator = new app.chat.info.ChatNavigator(activityComponent.activityModule.activity, graph.eventBus.get());
                    navigator.connectionSnackbarHandler = graph.snackbarHelperProvider.get();
                    return navigator;
                });
                // Corruption recovery receives the navigator provider, not an instance, along with
                // the database helper and SAML settings handler providers.
                this.corruptionRecoveryContextProvider = () -> (app.database.corruption.CorruptionRecoveryContext) new app.alerts.corruption.CorruptionRecoveryContextProvider(
                        graph.databaseHelperProvider, chatNavigatorProvider, graph.samlSettingsHandlerProvider).get();
                this.joinRoomReceiverProvider = () -> new app.chat.info.JoinRoomReceiver(graph.conversationRepositoryProvider.get(), graph.lastVisibleConversationHolderProvider.get(), chatNavigatorProvider.get(), graph.loggerProvider.get());
                this.callStatusBarProvider = () -> new app.callstatus.CallStatusBar(chatScreenDependencies.getChatActivity(), graph.voiceCurrentCallListProvider.get(), graph.analyticsProvider.get(),
                        graph.signalingCoreManagerProvider.get(), graph.loggerProvider.get(), graph.currentCallTrackerProvider.get(), graph.settingsStoreProvider.get());
                // Aliases the scoped local contact service provider so that the local factories
                // below can share one name for it.
                Provider<app.contact.cache.LocalContactService> contacts = graph.localContactServiceProvider;
                Provider<app.chat.data.ChatTitleProvider> titleProvider = () -> new app.chat.data.ChatTitleProvider(
                        new app.chat.data.ChatDataSources(graph.databaseHelperProvider.get(), graph.contentChangeNotifierProvider.get(), contacts.get()), contacts.get(),
                        new app.chat.data.ChatContactsDependencies(new app.chat.data.CallMessageFormatter(new app.chat.info.ResourceProvider2(graph.resourcesProvider.get()), graph.resourcesProvider.get()), graph.contactRepositoryProvider.get()));
                // Each message row repository gets a new ContactCache of its own, separate from
                // the app-wide contactCacheProvider.
                Provider<app.chat.data.ConversationMessageRepository> messageRows = () -> new app.chat.data.ConversationMessageRepository(graph.databaseHelperProvider.get(), contacts.get(),
                        graph.readReceiptRepositoryProvider.get(), graph.contentChangeNotifierProvider.get(), graph.contactRepositoryProvider.get(),
                        new app.contact.cache.ContactCache(graph.contactRepositoryProvider.get(), graph.loggerProvider.get(), graph.contentChangeNotifierProvider.get(), graph.xmppConnectionComponentServiceProvider.get()));
                // Reads the current XMPP connection through the connection component service at
                // the moment a repository is built, so the roster search manager uses whatever
                // connection exists then.
                Provider<app.roster.search.RosterSearchRepository> rosterSearch = () -> new app.roster.search.RosterSearchRepository(graph.conversationRepositoryProvider.get(),
                        new app.roster.search.ServiceHolder(graph.databaseHelperProvider.get(), graph.contentChangeNotifierProvider.get()),
                        new app.roster.search2.SearchDependencies(new app.policy.ContextHolder(graph.contextProvider.get())),
                        new app.roster.search.RosterSearchRepository2(graph.databaseHelperProvider.get(), graph.contentChangeNotifierProvider.get(), contacts.get(), graph.lastVisibleConversationHolderProvider.get()),
                        new app.roster.search.RosterSearchManager(new app.search.extension.empty.EmptyExtension(), graph.xmppConnectionComponentServiceProvider.get().getConnectionComponent().get().connection()),
                        contacts.get(), new app.alert.service.CareTeamRepository(graph.databaseHelperProvider.get()));
                // Unscoped: each get() builds a new ChatPresenterFactory and takes one presenter
                // from it. The fragment helper, dialog holder, alert repository and alert
                // broadcast receiver are supplied as lambdas that build new objects on demand.
                this.chatActivityPresenterProvider = () -> (app.chat.ui.ChatActivityPresenter) new app.chat.ui.ChatPresenterFactory((Provider) new app.chat.ui.ChatActivityFactory(chatScreenDependencies), (Provider) new app.chat.ui.NonNullBindingFactory(chatScreenDependencies),
                        titleProvider, graph.loggerProvider, graph.conversationRepositoryProvider, graph.messageRepositoryProvider,
                        () -> new app.chat.muc.ConversationContextRepository(graph.contentChangeNotifierProvider.get(), graph.databaseHelperProvider.get(), graph.loggerProvider.get()),
                        messageRows, contacts, rosterSearch, graph.analyticsProvider, () -> new app.util.FragmentHelper(fragmentManagerProvider.get()),
                        () -> new app.dialog.DialogHolder(chatScreenDependencies.getChatActivity()),
                        () -> new app.alert.service.AlertRepository(graph.databaseHelperProvider.get(), graph.loggerProvider.get()), graph.alertDialogServiceProvider,
                        () -> new app.receiver.AlertBroadcastReceiver(fragmentManagerProvider.get(), graph.alertDialogFactoryProvider.get(), graph.accountManager.get(), graph.voiceCurrentCallListProvider.get(), graph.loggerProvider.get()),
                        app.chat.ui.ChatResources::new, graph.clockProviderProvider).get();
            }
        }
    }

    /**
     * The message details screen's graph: its view, and the formatter that turns a message's
     * delivery details into text.
     */
    public static final class MessageDetailsComponentImpl implements app.ui.chat.details.presenter.DetailsMarker {
        public final AppComponent2 appComponent;
        public final Provider<app.ui.chat.details.presenter.MessageDetailsView> messageDetailsViewProvider;
        public final Provider<app.ui.chat.details.presenter.MessageFormatter> messageFormatterProvider;

        /**
         * Reached through detailsMarker. The formatter reads delivery details through the XMPP
         * service connection provider and names through the contact repository.
         */
        MessageDetailsComponentImpl(AppComponent2 appComponent, app.ui.chat.details.presenter.MessageDetailsViewModule messageDetailsViewModule) {
            this.appComponent = appComponent;
            this.messageDetailsViewProvider = new app.ui.chat.details.presenter.MessageDetailsViewFactory(messageDetailsViewModule);
            this.messageFormatterProvider = new app.ui.chat.details.presenter.PresenterFactory(appComponent.messageTimeFormatterProvider,
                    new app.delivery.DeliveryStoreProvider(appComponent.xmppServiceConnectionProvider),
                    new app.ui.chat.details.presenter.ResourcesFactory(appComponent.resourcesProvider), appComponent.contactRepositoryProvider);
        }
    }

    public app.di.NotificationStatusComponent chatDialogMarker(app.chat.info.FragmentModule fragmentModule, app.chat.factory.DialogFragmentHolder binder) {
        return new app.di.NotificationStatusComponent(this, fragmentModule, binder);
    }


    /**
     * The call-in-progress screen's presenter over the screen's view, assembled as ServiceProvider
     * does; the screen's navigator runs on the fragment's activity and the presenter shares the graph's
     * session tracker.
     */
    public app.call.inprogress.CallInProgressPresenter callInProgressPresenter(CallScreenComponent screen, androidx.fragment.app.Fragment fragment) {
        // An unscoped navigator over the fragment's activity. requireActivity() throws
        // IllegalStateException if the fragment is not attached when a navigator is built.
        Provider<app.chat.info.ChatNavigator> navigator = () -> {
            app.chat.info.ChatNavigator chatNavigator = new app.chat.info.ChatNavigator(fragment.requireActivity(), eventBus.get());
            chatNavigator.connectionSnackbarHandler = snackbarHelperProvider.get();
            return chatNavigator;
        };
        // ServiceProvider assembles the presenter, which is passed as a provider to
        // ContextModulePresenterProvider; that returns the presenter the screen gets. Each call of
        // this method makes a new chain, sharing the graph's scoped session tracker and call
        // services.
        Provider<app.call.inprogress.CallInProgressPresenter> presenter = () -> (app.call.inprogress.CallInProgressPresenter) new app.call.inprogress.ServiceProvider(
                new app.call.inprogress.CallInProgressViewProvider(screen.contextModule), signalingCoreManagerProvider, signalDispatcherProvider, voiceCurrentCallListProvider,
                voiceSessionTrackerProvider,
                () -> new com.syvario.uc.core.signaling.signals.prompt.PromptService(signalingConnectionProvider.get()), loggerProvider,
                new app.call.context.AvatarLoaderProvider(avatarProviderProvider), audioControlServiceProvider, screenOffLockProvider, new app.call.context.JidResolverProvider(settingsStoreProvider),
                analyticsProvider, screen.resourcesProvider, navigator, currentCallTrackerProvider, ringerProvider, incomingCallMapperProvider, conversationRepositoryProvider,
                alertDialogServiceProvider, mediaSessionManagerProvider, cameraHelperProvider, settingsStoreProvider, videoCallStateProvider, incomingCallNotifierProvider, voiceCallControllerProvider,
                signalingNavigationServiceProvider).get();
        return (app.call.inprogress.CallInProgressPresenter) new app.call.inprogress.ContextModulePresenterProvider(screen.contextModule, presenter).get();
    }

    public CallScreenComponent marker2(app.chat.info.FragmentModule fragmentModule, app.call.inprogress.ContextModule contextModule) {
        return new CallScreenComponent(this, fragmentModule, contextModule);
    }

    /**
     * The call screen fragment's graph: its logger, analytics, toasts, resources, foreground check
     * and WebRTC factory, and its presenter, CallInProgressPresenter (built by callInProgressPresenter),
     * the implementation of CallInProgressPresenter2.
     */
    public static final class CallScreenComponent implements app.call.inprogress.Marker2 {
        public final AppComponent2 appComponent;
        public final app.call.inprogress.ContextModule contextModule;
        public final Provider<app.call.inprogress.CallInProgressResources> resourcesProvider;

        @SuppressWarnings("unchecked")
        CallScreenComponent(AppComponent2 appComponent, app.chat.info.FragmentModule fragmentModule, app.call.inprogress.ContextModule contextModule) {
            this.appComponent = appComponent;
            this.contextModule = contextModule;
            this.resourcesProvider = new app.call.inprogress.ResourceContextProvider(appComponent.resourcesProvider, appComponent.contextProvider);
        }

        /**
         * Fills the fragment's fields with the presenter last. callInProgressPresenter receives
         * this graph and the fragment so that the navigator can reach the fragment's activity.
         */
        public void component(app.call.inprogress.CallInProgressFragment fragment) {
            fragment.log = appComponent.loggerProvider.get();
            fragment.analytics = appComponent.analyticsProvider.get();
            fragment.toastDialog = appComponent.toastNotifierProvider.get();
            fragment.callInProgressResources = resourcesProvider.get();
            // A new foreground checker per injection, over the shared context and logger.
            fragment.sysUtils = new app.util.ForegroundChecker(appComponent.contextProvider.get(), appComponent.loggerProvider.get());
            fragment.webRTCPeerConnectionFactory = appComponent.webRtcFactoryProvider.get();
            fragment.presenter = appComponent.callInProgressPresenter(this, fragment);
        }
    }

    public CallEventComponent callEventMarker(app.chat.info.FragmentModule fragmentModule, app.call.incoming.CallViewAndModel callViewAndModel) {
        return new CallEventComponent(this, fragmentModule, callViewAndModel);
    }

    /** The loader of the contacts of the current calls. */
    public app.voice.call3.ContactLoaderManager createResourceManager() {
        return contactLoaderManagerProvider.get();
    }

    /** The incoming call screen's graph: the fragment as the presenter's view with the call's model, and its activity's navigator. */
    public static final class CallEventComponent implements app.call.incoming.CallEventMarker {
        public final AppComponent2 appComponent;
        public final app.call.incoming.CallViewAndModel serviceSessionProvider;
        public final Provider<app.chat.info.ChatNavigator> chatNavigatorProvider;

        /**
         * The navigator is scoped per incoming-call graph and built on first get() over the
         * fragment's activity.
         */
        CallEventComponent(AppComponent2 appComponent, app.chat.info.FragmentModule fragmentModule, app.call.incoming.CallViewAndModel callViewAndModel) {
            this.appComponent = appComponent;
            this.serviceSessionProvider = callViewAndModel;
            Provider<androidx.fragment.app.FragmentActivity> activity = new app.chat.info.FragmentActivityProvider(fragmentModule);
            this.chatNavigatorProvider = DoubleCheck.provider(() -> {
                app.chat.info.ChatNavigator navigator = new app.chat.info.ChatNavigator(activity.get(), appComponent.eventBus.get());
                navigator.connectionSnackbarHandler = appComponent.snackbarHelperProvider.get();
                return navigator;
            });
        }
    }

    public GenieComponent genieMenuListener(app.chat.info.AppModule appModule, app.genie.GenieMenuHolder genieMenuHolder) {
        return new GenieComponent(this, appModule, genieMenuHolder);
    }

    /** The genie screen's graph: the screen's own fields as BaseActivity's, and its presenter over the screen. */
    public static final class GenieComponent implements app.genie.GenieMenuListener {
        public final CallComponent screen;
        public final Provider<app.genie.GeniePresenterContract> presenterProvider;

        /**
         * The BaseActivity graph for this screen is built once here, and inject uses it.
         */
        GenieComponent(AppComponent2 a, app.chat.info.AppModule appModule, app.genie.GenieMenuHolder holder) {
            this.screen = a.callRequestMarker(appModule);
            // Wraps the unscoped Genie session factory in a DoubleCheck of its own, so within one
            // GenieComponent the presenter and its waveform controller get the same session.
            Provider<app.voice.call3.GenieSession> genieSession = DoubleCheck.provider(a.genieSessionProvider);
            // Unscoped: each get() builds a new presenter with a new waveform controller and
            // prompt service, while both read the one session held above; the two
            // signalDispatcherProvider.get() calls return the same scoped dispatcher.
            this.presenterProvider = () -> new app.genie.GeniePresenter2(holder.holder, a.signalingCoreManagerProvider.get(), a.signalDispatcherProvider.get(),
                    genieSession.get(), new com.syvario.uc.core.signaling.signals.prompt.PromptService(a.signalingConnectionProvider.get()), a.screenOffLockProvider.get(),
                    a.loggerProvider.get(), a.audioControlServiceProvider.get(), new app.call.presenter.factory.GenieWaveformController(a.signalDispatcherProvider.get(),
                    a.startAudioSignalProcessorProvider.get(), genieSession.get(), new app.webrtc.session.WebRtcCoreHolder(a.mediaSessionManagerProvider.get()),
                    new app.call.presenter.factory.WaveformRandomHolder(new app.util.RandomSource())), a.analyticsProvider.get(), a.voiceCurrentCallListProvider.get(),
                    a.toastNotifierProvider.get(), new app.genie.ResourcesHolder(a.resourcesProvider.get()), a.conversationRepositoryProvider.get(),
                    a.signalingNavigationServiceProvider.get(), a.audioConnectionProvider.get());
        }

        /**
         * The BaseActivity fields are set first, then the presenter.
         */
        public void inject(com.syvario.uc.ui.voice.genie.SyvarioGenieActivity activity) {
            screen.injectBaseActivity(activity);
            activity.setPresenter(presenterProvider.get());
        }
    }

    public CallForwardingNumberComponent callForwardingItem(app.chat.info.AppModule appModule, app.callforwarding.ui.CallForwardingAddNumberPresenter module) {
        return new CallForwardingNumberComponent(this, appModule, module);
    }

    /** The forwarding number screen's graph: the screen's own fields as BaseActivity's, and its number presenter over the screen. */
    public static final class CallForwardingNumberComponent implements app.callforwarding.ui.CallForwardingItem {
        public final CallComponent screen;
        public final Provider<app.callforwarding.ui.CallForwardingPresenter> presenterProvider;

        @SuppressWarnings({"unchecked", "rawtypes"})
        CallForwardingNumberComponent(AppComponent2 a, app.chat.info.AppModule appModule, app.callforwarding.ui.CallForwardingAddNumberPresenter module) {
            this.screen = a.callRequestMarker(appModule);
            // The settings presenter receives the activity provider through a raw cast, which the
            // SuppressWarnings above silences.
            this.presenterProvider = new app.callforwarding.ui.CallForwardingPresenterProvider(module, new app.callforwarding.ui.SettingsPresenterProvider(
                    a.settingsStoreProvider, (Provider) new app.callforwarding.ui.CallForwardingActivityProvider(module)));
        }

        public void inject(com.syvario.uc.callForwarding.ui.CallForwardingAddNumberActivity activity) {
            screen.injectBaseActivity(activity);
            activity.setPresenter(presenterProvider.get());
        }
    }

    public IncomingCallComponent dialpadMarker(app.chat.info.FragmentModule fragmentModule, app.dialpad.DialpadFragmentHolder holder) {
        return new IncomingCallComponent(this, fragmentModule, holder);
    }

    /** The dialpad's graph: the fragment as the presenter's view, its activity's navigator and progress dialog. */
    public static final class IncomingCallComponent implements app.dialpad.DialpadMarker {
        public final Provider<app.chat.info.ChatNavigator> navigatorProvider;
        public final Provider<app.dialpad.DialpadPresenter> dialpadPresenterProvider;

        @SuppressWarnings("unchecked")
        IncomingCallComponent(AppComponent2 a, app.chat.info.FragmentModule fragmentModule, app.dialpad.DialpadFragmentHolder holder) {
            // The activity is resolved from the fragment module at each get(); the scoped
            // navigator and each progress dialog controller are built over it.
            Provider<androidx.fragment.app.FragmentActivity> activity = new app.chat.info.FragmentActivityProvider(fragmentModule);
            this.navigatorProvider = DoubleCheck.provider(() -> {
                app.chat.info.ChatNavigator navigator = new app.chat.info.ChatNavigator(activity.get(), a.eventBus.get());
                navigator.connectionSnackbarHandler = a.snackbarHelperProvider.get();
                return navigator;
            });
            // Each presenter get() builds a new CallController with its own
            // ProgressDialogController. The navigator is passed as navigatorProvider::get, a
            // method reference to the scoped provider.
            this.dialpadPresenterProvider = new app.dialpad.PresenterProvider(holder, new app.dialpad.ScreenFactory(new app.dialpad.ViewProvider(holder), () -> new app.directory2.CallController(a.toastNotifierProvider.get(),
                    a.signalingCoreManagerProvider.get(), a.signalingNavigationServiceProvider.get(), a.voiceCurrentCallListProvider.get(),
                    new app.ui.common.ProgressDialogController(activity.get()), a.loggerProvider.get(), new app.directory2.GroupNameFormatter(a.resourcesProvider.get()),
                    a.engageBroadcastManagerProvider.get()), a.signalingCoreManagerProvider, a.signalDispatcherProvider, a.voiceStatusServiceProvider,
                    a.loggerProvider, a.analyticsProvider, a.conversationRepositoryProvider, navigatorProvider::get));
        }
    }

    public PanelComponent panelUiMarker(app.actionpanel.ActionPanelFragmentHolder holder) {
        return new PanelComponent(this, holder);
    }

    /** The action panel's graph: its template list and its presenter over the conversation, the templates and the camera. */
    public static final class PanelComponent implements app.actionpanel.ActionPanelMarker {
        public final AppComponent2 outer;
        public final Provider<app.chat.actionpanel.templates.TemplateAdapter> templateAdapterProvider;
        public final Provider<app.actionpanel.ActionPanelPresenter> actionPanelPresenterProvider;

        PanelComponent(AppComponent2 outer, app.actionpanel.ActionPanelFragmentHolder holder) {
            this.outer = outer;
            // TemplateAdapter's binder gets the relay provider and the presenter gets the relay
            // itself; since actionRelayProvider is scoped, both ends hold the same relay object.
            this.templateAdapterProvider = () -> new app.chat.actionpanel.templates.TemplateAdapter(
                    new app.chat.actionpanel.templates.binding.TemplateItemBinderFactory(outer.actionRelayProvider));
            // Unscoped: a new presenter per get(), over whatever fragment the holder returns at
            // that moment.
            this.actionPanelPresenterProvider = () -> new app.actionpanel.ActionPanelPresenter(holder.getActionPanelFragment(), outer.cameraHelperProvider.get(),
                    outer.connectionStateSourceProvider.get(), (app.chat.ui.ConversationRowRepository) new app.chat.ui.PairFactory(outer.databaseHelperProvider, outer.contentChangeNotifierProvider).get(),
                    outer.mediaSupportStateProvider.get(), outer.actionRelayProvider.get(),
                    new app.chat.actionpanel.templates.TemplateRepository(outer.databaseHelperProvider.get(), outer.contentChangeNotifierProvider.get()));
        }
    }

    /** The custom day/time coverage picker's graph, over the dialog and its arguments. */
    public app.call.ActivityComponent createAudioChannel(app.chat.info.AppModule appModule, app.coverage.PickerWithArguments pickerWithArguments) {
        // Scoped per call of this method: the presenter and the returned component share one
        // selection state.
        Provider<app.coverage.CoverageSelectionState> selectionState = DoubleCheck.provider(app.coverage.CoverageSelectionStateFactory.Holder.INSTANCE);
        Provider<app.coverage.PickerResources> pickerResources = new app.coverage.PickerResourcesFactory(resourcesProvider);
        Provider<app.util.ApplicationHolder> applicationHolder = () -> new app.util.ApplicationHolder((com.syvario.uc.core.app.CoreApplication) contextProvider.get());
        // Resolves the connection each time the coverage request service asks, not when this graph
        // is built.
        Provider<xmpp.reconnect.t0> connection = () -> xmppConnectionComponentServiceProvider.get().getConnectionComponent().get().connection();
        // A new navigator is made on each get() here, unlike the scoped navigators of the other
        // screen graphs.
        Provider<app.coverage.CoverageViewCallbacks> presenter = new app.coverage.CustomDayTimePickerPresenterFactory(
                new app.coverage.DayTimePickerDialogProvider(pickerWithArguments), app.coverage.CoverageDateCalculatorFactory.Holder.INSTANCE,
                new app.coverage.CustomDayTimePickerArgumentsProvider(pickerWithArguments), selectionState,
                new app.coverage.TimePickerHelperFactory(applicationHolder, pickerResources),
                new app.coverage.CoverageRequestServiceFactory(connection, pickerResources, loggerProvider),
                () -> new app.chat.info.ChatNavigator(appModule.dialogContext, eventBus.get()), pickerResources,
                new app.ui.common.FragmentDialogHelperProvider(() -> appModule.dialogContext.getSupportFragmentManager()),
                new app.util.LogSinkFactory(loggerProvider), eventBus, applicationHolder, connectionStateSourceProvider, analyticsProvider, loggerProvider);
        return new app.call.ActivityComponent.CallActivityComponent(presenter, selectionState);
    }

    public app.call.inprogress.CallInProgressActivityComponent marker(app.chat.info.AppModule appModule, app.call.inprogress.CallInProgressHelper callInProgressHelper) {
        return new app.call.inprogress.CallInProgressActivityComponent(this, appModule, callInProgressHelper);
    }

    /** The add-call / transfer button's graph (AddTransferFragment). */
    public HelperBinding plus(app.chat.info.FragmentModule fragmentModule, app.call.transfer.TransferViewHolder viewHolder) {
        // plus and transferViewHolder both build a new transfer graph over the given fragment
        // module and view holder.
        return new HelperBinding(this, fragmentModule, viewHolder);
    }

    public HelperBinding transferViewHolder(app.chat.info.FragmentModule fragmentModule, app.call.transfer.TransferViewHolder viewHolder) {
        return plus(fragmentModule, viewHolder);
    }

    /**
     * plus and dayTimePickerPresenter both build a new coverage definition graph.
     */
    public CallModule plus(app.chat.info.FragmentModule fragmentModule, app.coverage.DayTimePickerPresenter dayTimePickerPresenter) {
        return new CallModule(this, fragmentModule, dayTimePickerPresenter);
    }

    public CallModule dayTimePickerPresenter(app.chat.info.FragmentModule fragmentModule, app.coverage.DayTimePickerPresenter dayTimePickerPresenter) {
        return plus(fragmentModule, dayTimePickerPresenter);
    }

    /** The coverage definition dialog's graph: the dialog as its view, the host activity's fragment manager. */
    public static final class CallModule implements app.coverage.DisplayMarker {
        public final AppComponent2 appComponent;
        public final Provider<app.coverage.DayTimePickerView> dayTimePickerViewProvider;
        public final Provider<androidx.fragment.app.FragmentManager> fragmentManagerProvider;

        CallModule(AppComponent2 appComponent, app.chat.info.FragmentModule fragmentModule, app.coverage.DayTimePickerPresenter dayTimePickerPresenter) {
            this.appComponent = appComponent;
            // Reads the presenter's view field at each get(), so it returns whatever view the
            // presenter holds at that time.
            this.dayTimePickerViewProvider = () -> dayTimePickerPresenter.view;
            this.fragmentManagerProvider = new app.chat.info.ActivityFragmentManagerProvider(fragmentModule);
        }
    }


    public app.conversation.context.CallScreenComponent contextTag(app.chat.info.FragmentModule fragmentModule, app.conversation.context.ContextFragmentHolder contextFragmentHolder) {
        return new app.conversation.context.CallScreenComponent(this, fragmentModule, contextFragmentHolder);
    }

    public app.di.providers.ConnectionStatusComponent connectionStatusMarker(app.chat.info.AppModule appModule, app.di.providers.ConnectionStatusViewHolder viewHolder) {
        return new app.di.providers.ConnectionStatusComponent(this, appModule, viewHolder);
    }

    public app.presence.PresenceMenuComponent plus(app.chat.info.AppModule appModule, app.presence.PresenterBinder presenterBinder) {
        return new app.presence.PresenceMenuComponent(this, appModule, presenterBinder);
    }

    public app.presence.PresenceMenuComponent presenterBinder(app.chat.info.AppModule appModule, app.presence.PresenterBinder presenterBinder) {
        return plus(appModule, presenterBinder);
    }

    public com.syvario.uc.ui.widget.avatar.AvatarWidgetComponent plus(app.client.core.ui.widget.avatar.AvatarContextModule avatarContextModule) {
        return new com.syvario.uc.ui.widget.avatar.AvatarWidgetComponent(this, avatarContextModule);
    }

    public com.syvario.uc.ui.widget.avatar.AvatarWidgetComponent avatarMarker(app.client.core.ui.widget.avatar.AvatarContextModule avatarContextModule) {
        return plus(avatarContextModule);
    }

    public DialogModule presenceViewListener(app.chat.info.AppModule appModule) {
        return new DialogModule(this, appModule);
    }

    /**
     * The presence list screen's graph: its two adapters, bound to the activity's navigator, and
     * the presence data they show.
     */
    public static final class DialogModule implements app.presence.PresenceViewListener {
        public final AppComponent2 appComponent;
        public final Provider<androidx.fragment.app.FragmentActivity> activityProvider;
        public final Provider<app.chat.info.ChatNavigator> chatNavigatorProvider;
        public final Provider<app.presence.PresenceResources> presenceResourcesProvider;
        public final Provider<app.presence.PresenceOptionAdapter> presenceOptionAdapterProvider;
        public final Provider<app.presence.PresenceAdapter> presenceAdapterProvider;
        public final Provider<app.presence.PresenceDependencies> presenceDependenciesProvider;

        /**
         * The navigator is scoped per presence graph; the option adapter's action handler and the
         * presence context both receive it.
         */
        DialogModule(AppComponent2 appComponent, app.chat.info.AppModule appModule) {
            this.appComponent = appComponent;
            this.activityProvider = new ActivityContextProvider(appModule);
            this.chatNavigatorProvider = DoubleCheck.provider(() -> {
                app.chat.info.ChatNavigator navigator = new app.chat.info.ChatNavigator(activityProvider.get(), appComponent.eventBus.get());
                navigator.connectionSnackbarHandler = appComponent.snackbarHelperProvider.get();
                return navigator;
            });
            this.presenceResourcesProvider = new app.presence.PresenceHelperFactory(appComponent.resourcesProvider);
            // Each adapter get() builds a new action handler and option holder over the XMPP
            // service connection, contacts, clock and analytics.
            this.presenceOptionAdapterProvider = () -> new app.presence.PresenceOptionAdapter(new app.presence.QuickPresenceOptionHolder(new app.presence.ui.PresenceActionHandler(appComponent.xmppServiceConnectionProvider.get(), appComponent.localContactServiceProvider.get(), chatNavigatorProvider.get(), appComponent.clockProviderProvider.get(), appComponent.analyticsProvider.get())));
            // An unscoped local provider: each presenceAdapterProvider.get() builds a new presence
            // view model over the scoped navigator.
            Provider<app.presence.PresenceContext> presenceContext = new app.presence.PresenceViewModelProvider(presenceResourcesProvider,
                    appComponent.clockProviderProvider, chatNavigatorProvider, appComponent.xmppServiceConnectionProvider, appComponent.analyticsProvider);
            this.presenceAdapterProvider = () -> new app.presence.PresenceAdapter(presenceContext.get());
            // Each get() builds a new presence repository over the database helper.
            this.presenceDependenciesProvider = () -> new app.presence.PresenceDependencies(new app.presence.PresenceRepository(appComponent.databaseHelperProvider.get()), appComponent.contentChangeNotifierProvider.get(), appComponent.connectionStateSourceProvider.get(), presenceResourcesProvider.get());
        }
    }

    public LogoutSubcomponentImpl logoutMarker(app.chat.info.FragmentModule fragmentModule, app.logout.v0.LogoutDialogHolder logoutDialogHolder) {
        return new LogoutSubcomponentImpl(this, fragmentModule, logoutDialogHolder);
    }

    /**
     * The logout dialog's graph: the dialog as the presenter's view; the rest comes from the
     * application graph.
     */
    public static final class LogoutSubcomponentImpl implements app.logout.v0.LogoutMarker {
        public final AppComponent2 appComponent;
        public final app.chat.info.FragmentModule fragmentModule;
        public final Provider<app.logout.v0.LogoutDialogView> logoutViewProvider;

        LogoutSubcomponentImpl(AppComponent2 appComponent, app.chat.info.FragmentModule fragmentModule, app.logout.v0.LogoutDialogHolder logoutDialogHolder) {
            this.appComponent = appComponent;
            this.fragmentModule = fragmentModule;
            // On each get(), throws NullPointerException with Dagger's standard message if the
            // holder returns no dialog fragment.
            this.logoutViewProvider = () -> java.util.Objects.requireNonNull(logoutDialogHolder.getLogoutDialogFragment(), "Cannot return null from a non-@Nullable @Provides method");
        }
    }

    public DialogBinder genieMenuCallback(app.chat.info.AppModule appModule, app.genie.GenieMenuModule genieMenuModule) {
        return new DialogBinder(this, appModule, genieMenuModule);
    }

    /**
     * The genie menu's graph: the fragment as the presenter's view, the activity's navigator and
     * the snackbar the fragment shows call messages in.
     */
    public static final class DialogBinder implements app.genie.GenieMenuCallback {
        public final AppComponent2 appComponent;
        public final Provider<app.chat.info.ChatNavigator> navigatorProvider;
        public final Provider<app.genie.GeniePresenter> geniePresenterProvider;
        public final Provider<app.connectivity.SnackbarHelper> snackbarHelperProvider;

        @SuppressWarnings("unchecked")
        DialogBinder(AppComponent2 appComponent, app.chat.info.AppModule appModule, app.genie.GenieMenuModule genieMenuModule) {
            this.appComponent = appComponent;
            // The navigator is built on the module's dialog context, once per genie menu graph.
            this.navigatorProvider = DoubleCheck.provider(() -> {
                app.chat.info.ChatNavigator navigator = new app.chat.info.ChatNavigator(appModule.dialogContext, appComponent.eventBus.get());
                navigator.connectionSnackbarHandler = appComponent.snackbarHelperProvider.get();
                return navigator;
            });
            // GenieMenuModule supplies both the presenter binding and the model that wraps the
            // presenter factory, with call dialing, toasts and snackbars taken from the app graph.
            this.geniePresenterProvider = new app.genie.GenieMenuModule_ProvideModelFactory(genieMenuModule,
                    new app.genie.GenieMenuPresenterFactory(appComponent.voiceStatusServiceProvider,
                            new app.genie.GenieMenuModule_ProvidePresenterFactory(genieMenuModule), navigatorProvider,
                            appComponent.callDialerProvider, appComponent.toastNotifierProvider,
                            appComponent.lastVisibleConversationHolderProvider, appComponent.loggerProvider,
                            appComponent.incomingCallNotifierProvider, appComponent.snackbarServiceProvider));
            // The same shared provider that sets each navigator's snackbar handler.
            this.snackbarHelperProvider = appComponent.snackbarHelperProvider;
        }
    }


    public app.certificate.CertificateComponent certificateStore(app.certificate.CertificateModule certificateModule) {
        return new app.certificate.CertificateComponent(this, certificateModule);
    }

    public app.mainmenu.MainMenuFragmentComponent mainMenuCallbacks(app.chat.info.FragmentModule fragmentModule, app.mainmenu.MainMenuFragmentHolder mainMenuFragmentHolder) {
        return new app.mainmenu.MainMenuFragmentComponent(this, fragmentModule, mainMenuFragmentHolder);
    }

    public app.selsatro.AdvancedFragmentComponent advancedItemMarker(app.chat.info.FragmentModule fragmentModule, app.selsatro.AdvancedFragmentRef advancedFragmentRef) {
        return new app.selsatro.AdvancedFragmentComponent(this, fragmentModule, advancedFragmentRef);
    }

    public app.presenter.PerformanceMonitor performanceMonitor() {
        return performanceMonitorProvider.get();
    }

    /** Gives the Smack debugger the app's log. */
    public void injectLogDebugger(com.syvario.uc.smack.debugger.LogDebugger logDebugger) {
        logDebugger.log = loggerProvider.get();
    }

    public com.squareup.picasso.Cache memoryImageCache() {
        return memoryImageCacheProvider.get();
    }

    /** Loads "xmpp" media URIs: fetched through the XMPP service, then decrypted. */
    public app.media.crypto.EncryptedMediaRequestHandler encryptedMediaRequestHandler() {
        // Built fresh on each call from the shared Crypto provider and the singleton file opener
        // holder; the caller keeps the instance.
        return new app.media.crypto.EncryptedMediaRequestHandlerFactory(cryptoProvider, () -> (app.io.provider.UriFileOpener) app.io.provider.UriFileOpenerFactory.InstanceHolder.INSTANCE.get(),
                new app.media.crypto.MediaRepositoryFactory(xmppServiceConnectionProvider)).get();
    }

    /** Loads "db://user/..." avatars from the contact's vCard, or draws the default avatar. */
    public app.roster.search.UserAvatarRequestHandler userAvatarRequestHandler() {
        // A new handler per call, over the scoped contact repository, default avatar generator and
        // app-wide contact cache.
        return (app.roster.search.UserAvatarRequestHandler) new app.roster.search.UserAvatarRequestHandlerFactory(contactRepositoryProvider, defaultContactAvatarGeneratorProvider,
                contactCacheProvider, loggerProvider).get();
    }

    /** Loads the media cache's encrypted files ("file" URIs), decrypted. */
    public app.media.crypto.EncryptedFileRequestHandler encryptedFileRequestHandler() {
        // Uses the same Crypto and file opener as the media handler, without the XMPP media
        // repository.
        return new app.media.crypto.MediaRequestContextFactory(cryptoProvider, () -> (app.io.provider.UriFileOpener) app.io.provider.UriFileOpenerFactory.InstanceHolder.INSTANCE.get()).get();
    }

    public app.util.ItemPopup itemPopup() {
        return (app.util.ItemPopup) new app.util.ContextFactory(contextProvider).get();
    }

    /**
     * Hands out the scoped terminology mapper; PlacementsComponent passes it to the activity's
     * industry mapper.
     */
    public app.terminology.TerminologyMapper storageProvider() {
        return terminologyMapperProvider.get();
    }

    public app.pin.expiry.PinFragmentComponent pinEventListener(app.chat.info.FragmentModule fragmentModule, app.pin.expiry.PinFragmentHolder pinFragmentHolder) {
        return new app.pin.expiry.PinFragmentComponent(this, fragmentModule, pinFragmentHolder);
    }

    public void injectMessageListener(com.syvario.uc.service.push.firebase.FirebaseMessageListener instance) {
        // The handler and token context are unscoped, so each listener gets new ones; the token
        // context wraps the single scoped token manager.
        instance.setFirebaseMessageHandler(firebaseMessageHandlerProvider.get());
        instance.setFirebaseTokenRefreshHandler(firebaseTokenContextProvider.get());
        instance.setLog(loggerProvider.get());
    }

    public app.call.XmppServiceComponent session2(app.call.ServiceBinder serviceBinder) {
        return new app.call.XmppServiceComponent(this, serviceBinder);
    }

    public CallComponent mainMenuNavigator(app.chat.info.AppModule appModule) {
        return new CallComponent(this, appModule);
    }

    public app.login.AuthenticationFragmentComponent componentMarker(app.chat.info.FragmentModule fragmentModule, app.login.ServiceModule serviceModule) {
        return new app.login.AuthenticationFragmentComponent(this, fragmentModule, serviceModule);
    }

    /** A new connection graph for one login session, over this graph and the session's modules (ConnectTask). */
    public app.connection.XmppComponent createComponent(app.conversation.ChatModule chatModule, app.delivery.DeliveryModule deliveryModule,
            app.discovery.ProvisionHolder provisionHolder, app.connection.ConfigModule configModule) {
        // Each call makes a new connection graph over this one; nothing here keeps it, so the
        // caller holds it for the session.
        return new app.connection.DaggerXmppComponent(this, chatModule, deliveryModule, provisionHolder, configModule);
    }

    public app.connection.XmppComponent xmppComponent(app.conversation.ChatModule chatModule, app.delivery.DeliveryModule deliveryModule,
            app.discovery.ProvisionHolder provisionHolder, app.connection.ConfigModule configModule) {
        // Delegates to createComponent, so both names build the same kind of new graph.
        return createComponent(chatModule, deliveryModule, provisionHolder, configModule);
    }
    /** The my-patients screen's graph. */
    public PlacementsComponent placementHandlerMarker(app.chat.info.AppModule appModule) {
        return new PlacementsComponent(this, appModule);
    }

    /** The my-patients screen's graph: the screen's own fields as BaseActivity's, and the terminology for its title. */
    public static final class PlacementsComponent implements app.placements2.PlacementHandlerMarker {
        public final AppComponent2 appComponent;
        public final CallComponent screen;

        PlacementsComponent(AppComponent2 appComponent, app.chat.info.AppModule appModule) {
            this.appComponent = appComponent;
            // The BaseActivity graph is built once per placements graph.
            this.screen = appComponent.callRequestMarker(appModule);
        }

        public void inject(com.syvario.uc.myPatients.MyPatientsActivity activity) {
            screen.injectBaseActivity(activity);
            activity.setIndustryMapper(appComponent.storageProvider());
        }
    }

    /** The alert dialog's graph. */
    public app.alert.AlertComponent createAlertComponent(app.alert.AlertInjectionModule module, app.chat.info.AppModule appModule) {
        return new app.alert.AlertComponent(this, module, appModule);
    }

    /**
     * The genie broadcast screen's graph: the screen's own fields as BaseActivity's, and its
     * presenter over the broadcast view.
     */
    public app.genie.broadcast.presenter.GenieBroadCastCallbacks genieBroadCastCallbacks(app.genie.broadcast.presenter.GenieBroadCastViewHolder holder, app.chat.info.AppModule appModule) {
        // The BaseActivity graph is built once per call of this method. The returned lambda builds
        // a new broadcast presenter each time it runs, with its own AvatarLoader and
        // AvatarProvider.
        CallComponent screen = callRequestMarker(appModule);
        return activity -> {
            screen.injectBaseActivity(activity);
            activity.setPresenter(new app.genie.broadcast.presenter.GenieBroadCastPresenter(holder.getView(), signalingCoreManagerProvider.get(), signalDispatcherProvider.get(),
                    screenOffLockProvider.get(), loggerProvider.get(), voiceSessionTrackerProvider.get(), localContactServiceProvider.get(),
                    new app.call.context.AvatarLoader(new app.contact.cache.AvatarProvider(avatarUriUtilsProvider.get(), contentChangeNotifierProvider.get(), contactRepositoryProvider.get(),
                            localContactServiceProvider.get(), connectionStateSourceProvider.get(), uriUtilsProvider.get())),
                    new app.genie.broadcast.presenter.GenieCallStrings(resourcesProvider.get()), audioControlServiceProvider.get(), new app.call.context.JidResolver(settingsStoreProvider.get()),
                    avatarUriUtilsProvider.get(), voiceCurrentCallListProvider.get(), analyticsProvider.get(), engageBroadcastManagerProvider.get(), audioConnectionProvider.get(),
                    contactLoaderManagerProvider.get()));
        };
    }

    public CallComponent callRequestMarker(app.chat.info.AppModule appModule) {
        return new CallComponent(this, appModule);
    }

    /**
     * The microphone permission check of a screen, over the application's connection service.
     */
    public static app.call.incoming2.MicrophonePermissionChecker createNetworkClient(AppComponent2 appComponent) {
        // The context and logger are resolved now, but the connection service is passed as its
        // provider rather than an instance; each call makes a new checker.
        return new app.call.incoming2.MicrophonePermissionChecker(appComponent.contextProvider.get(), appComponent.connectionServiceProvider, appComponent.loggerProvider.get());
    }

    /**
     * A screen's graph for BaseActivity: its call status bar, navigator, corruption recovery, room
     * join receiver and high alert receiver, bound to the screen's activity.
     */
    public static final class CallComponent implements app.call.incoming.CallRequestMarker, app.mainmenu.MainMenuNavigator {
        public final AppComponent2 appComponent;
        public final app.chat.info.AppModule appModule;
        public final Provider<app.callstatus.CallStatusBar> callStatusBarProvider;
        public final Provider<app.chat.info.ChatNavigator> chatNavigatorProvider;
        public final Provider<app.database.corruption.CorruptionRecoveryContext> corruptionRecoveryContextProvider;
        public final Provider<app.chat.info.JoinRoomReceiver> joinRoomReceiverProvider;

        CallComponent(AppComponent2 appComponent, app.chat.info.AppModule appModule) {
            this.appComponent = appComponent;
            this.appModule = appModule;
            // Unscoped: a new call status bar per get(), over the module's dialog context and the
            // shared call list, tracker and settings.
            this.callStatusBarProvider = () -> new app.callstatus.CallStatusBar(appModule.dialogContext, appComponent.voiceCurrentCallListProvider.get(), appComponent.analyticsProvider.get(),
                    appComponent.signalingCoreManagerProvider.get(), appComponent.loggerProvider.get(), appComponent.currentCallTrackerProvider.get(), appComponent.settingsStoreProvider.get());
            // Scoped per CallComponent; corruption recovery and the join-room receiver read this
            // same navigator.
            this.chatNavigatorProvider = DoubleCheck.provider(() -> {
                app.chat.info.ChatNavigator navigator = new app.chat.info.ChatNavigator(appModule.dialogContext, appComponent.eventBus.get());
                navigator.connectionSnackbarHandler = appComponent.snackbarHelperProvider.get();
                return navigator;
            });
            this.corruptionRecoveryContextProvider = () -> (app.database.corruption.CorruptionRecoveryContext) new app.alerts.corruption.CorruptionRecoveryContextProvider(
                    appComponent.databaseHelperProvider, chatNavigatorProvider, appComponent.samlSettingsHandlerProvider).get();
            this.joinRoomReceiverProvider = () -> new app.chat.info.JoinRoomReceiver(appComponent.conversationRepositoryProvider.get(), appComponent.lastVisibleConversationHolderProvider.get(), chatNavigatorProvider.get(), appComponent.loggerProvider.get());
        }

        /** The screen's high alert receiver, showing pop-ups on its fragment manager. */
        /** Sets the fields BaseActivity declares, as its injectDependencies does. */
        public void injectBaseActivity(app.callstatus.BaseActivity activity) {
            // Every value is read at injection time. sessionGuard and statusTracker are new
            // objects on each call, and the navigator is the one scoped to this graph.
            activity.themeManager = appComponent.analyticsProvider.get();
            activity.viewModel = callStatusBarProvider.get();
            activity.configurationRepository = appComponent.connectionStateSourceProvider.get();
            activity.databaseHelper = corruptionRecoveryContextProvider.get();
            activity.navigator = chatNavigatorProvider.get();
            activity.preferences = appComponent.settingsStoreProvider.get();
            activity.subscriptionManager = appComponent.engageBroadcastManagerProvider.get();
            activity.conversationManager = appComponent.alertSubscriptionHubProvider.get();
            activity.sessionGuard = createNetworkClient(appComponent);
            activity.statusTracker = createAlertBroadcastReceiver();
            activity.lifecycleObserver = joinRoomReceiverProvider.get();
            activity.sipManager = appComponent.eventBus.get();
            activity.loginChecker = appComponent.authenticationGateProvider.get();
            activity.webRtcManager = appComponent.videoCallStateProvider.get();
            activity.callRouter = appComponent.logoutEverywhereProvider.get();
            activity.stateRepository = appComponent.authStateStreamProvider.get();
        }

        /**
         * Reads the dialog context's fragment manager when the receiver is built; each call gives
         * a new receiver with its own dialog factory.
         */
        public app.receiver.AlertBroadcastReceiver createAlertBroadcastReceiver() {
            return new app.receiver.AlertBroadcastReceiver(appModule.dialogContext.getSupportFragmentManager(), appComponent.alertDialogFactoryProvider.get(),
                    appComponent.accountManager.get(), appComponent.voiceCurrentCallListProvider.get(), appComponent.loggerProvider.get());
        }
    }

    /**
     * Fills in the capture fragment's analytics.
     */
    public void injectCaptureFragment(com.syvario.uc.ui.photo.CaptureFragment captureFragment) {
        captureFragment.fileStore = analyticsProvider.get();
    }

    /**
     * The sign-in screen's graph: its fragment inserter and the shared session objects.
     */
    public static final class LoginComponent implements ScopeMarker {
        public final AppComponent2 appComponent;
        public final app.chat.info.AppModule appModule;
        public final Provider<FragmentManager> fragmentManagerProvider;
        public final Provider<FragmentInserter> fragmentInserterProvider;

        LoginComponent(AppComponent2 appComponent, app.chat.info.AppModule appModule) {
            this.appComponent = appComponent;
            this.appModule = appModule;
            this.fragmentManagerProvider = new FragmentManagerProvider(appModule);
            // Scoped per login graph, so each request for an inserter in this sign-in screen gets
            // the same FragmentInserter over its fragment manager.
            this.fragmentInserterProvider = DoubleCheck.provider(new FragmentDepsFactory(fragmentManagerProvider));
        }

        public Provider<FragmentInserter> fragmentInserterProvider() {
            return fragmentInserterProvider;
        }

        /**
         * These accessors hand out the application graph's own providers, so the sign-in screen
         * shares the app-wide analytics, SAML data, event bus, auth state and logger.
         */
        public Provider<Analytics> analyticsProvider() {
            return appComponent.analyticsProvider;
        }

        public Provider<SamlConfigurationData> accountState() {
            return appComponent.samlSettingsProvider;
        }

        public Provider<EventBusWrapper> eventBus() {
            return appComponent.eventBus;
        }

        public Provider<AuthStateStream> authStateStream() {
            return appComponent.authStateStreamProvider;
        }

        public Provider<Logger2> appLogger() {
            return appComponent.loggerProvider;
        }
    }

    /**
     * The late SSO logout dialog's graph: the SAML launcher of its activity.
     */
    public static final class LateSsoLogoutComponent implements LateSsoLogoutMarker {
        public final AppComponent2 appComponent;
        public final Provider<Activity> activityProvider;
        public final Provider<SamlLauncher> samlLauncherProvider;
        public final Provider<LateSsoLogoutPresenterImpl> presenterProvider;
        public final Provider<LateSsoLogoutPresenterImpl> modulePresenterProvider;

        LateSsoLogoutComponent(AppComponent2 appComponent, app.chat.info.AppModule appModule, LateSsoLogoutModule lateSsoLogoutModule) {
            this.appComponent = appComponent;
            // A method reference to ActivityContextProvider.get: a new provider object is created
            // here, and its get() runs on each request.
            this.activityProvider = new ActivityContextProvider(appModule)::get;
            this.samlLauncherProvider = new ActivityDialogFactory(activityProvider, appComponent.uriUtilsProvider, appComponent.deviceInformationProvider, appComponent.loggerProvider);
            this.presenterProvider = new DialogModelFactory(samlLauncherProvider, appComponent.samlSettingsProvider);
            // presenterProvider builds the presenter directly; modulePresenterProvider passes that
            // built presenter through the module.
            this.modulePresenterProvider = new DialogModelProvider(lateSsoLogoutModule, presenterProvider);
        }
    }

    /**
     * The SSO logout screen's graph: the SAML presenter bound to that screen.
     */
    public static final class SamlComponent implements SamlCallback {
        public final AppComponent2 appComponent;
        public final Provider<Activity> activityProvider;
        public final Provider<SamlLauncher> samlLauncherProvider;
        public final Provider<SamlView> samlViewProvider;
        public final Provider<SamlAuthPresenter> presenterProvider;
        public final Provider<SamlAuthPresenter> holderPresenterProvider;

        SamlComponent(AppComponent2 appComponent, app.chat.info.AppModule appModule, SsoLogoutHolder ssoLogoutHolder) {
            this.appComponent = appComponent;
            this.activityProvider = new ActivityContextProvider(appModule)::get;
            this.samlLauncherProvider = new ActivityDialogFactory(activityProvider, appComponent.uriUtilsProvider, appComponent.deviceInformationProvider, appComponent.loggerProvider);
            // The SSO logout activity acts as the SAML view; the presenter is built over the
            // launcher, SAML data, view and auth state, and holderPresenterProvider routes it
            // through the holder.
            this.samlViewProvider = new SSOLogoutActivityFactory(ssoLogoutHolder);
            this.presenterProvider = new SsoPresenterFactory(samlLauncherProvider, appComponent.samlSettingsProvider, samlViewProvider, appComponent.authStateStreamProvider);
            this.holderPresenterProvider = new SsoPresenterProvider(ssoLogoutHolder, presenterProvider);
        }
    }

    /**
     * The failed SSO dialog's graph: its presenter logs out everywhere.
     */
    public static final class SsoFailedComponent implements SsoFailedMarker {
        public final AppComponent2 appComponent;
        public final Provider<SsoFailedPresenterImpl> presenterProvider;
        public final Provider<SsoFailedPresenterImpl> modulePresenterProvider;

        SsoFailedComponent(AppComponent2 appComponent, SsoFailedModule ssoFailedModule) {
            this.appComponent = appComponent;
            // The presenter reads the scoped logout-everywhere service; modulePresenterProvider
            // passes it through the module.
            this.presenterProvider = new DialogPresenterFactory(appComponent.logoutEverywhereProvider);
            this.modulePresenterProvider = new DialogPresenterProvider(ssoFailedModule, presenterProvider);
        }
    }

    /**
     * The permission rationale dialog's graph.
     */
    /**
     * The audio path button's graph: its module holds the button's view; the shared audio providers
     * are read through appComponent, as the button reads them.
     */
    public static final class AudioMenuComponent implements app.audio.menu.AudioMenu {
        public final AppComponent2 appComponent;
        public final app.audio.menu.AudioPathPresenter2 module;

        AudioMenuComponent(AppComponent2 appComponent, app.audio.menu.AudioPathPresenter2 module) {
            this.appComponent = appComponent;
            this.module = module;
        }
    }

    /**
     * The biometric unlock offer's graph: its presenter over the dialog that the module holds.
     */
    public static final class FingerprintComponent implements app.fingerprint.di.AudioFocusHandler {
        public final Provider<app.fingerprint.di.FingerprintFragmentPresenter> presenterProvider;

        FingerprintComponent(AppComponent2 appComponent, app.fingerprint.di.FingerprintModuleContext moduleContext) {
            // Each presenter get() creates a new FingerprintPresenterFactory and FingerprintModule
            // for its biometric authentication, apart from the ones the PIN expiry checker uses.
            Provider<app.fingerprint.di.FingerprintFactory> viewProvider =
                    () -> (app.fingerprint.di.FingerprintFactory) new app.fingerprint.di.FingerprintModuleContextProvider(moduleContext).get();
            Provider<app.fingerprint.BiometricAuthentication> biometricProvider = () -> (app.fingerprint.BiometricAuthentication)
                    new app.fingerprint.FingerprintPresenterFactory(new app.fingerprint.di.FingerprintModule(), appComponent.settingsStoreProvider,
                            appComponent.preferenceHelperProvider, appComponent.contextProvider, appComponent.eventBus, appComponent.loggerProvider).get();
            app.fingerprint.di.FingerprintPresenterProvider presenterFactory = new app.fingerprint.di.FingerprintPresenterProvider(viewProvider,
                    biometricProvider, appComponent.preferenceHelperProvider, appComponent.analyticsProvider);
            // The fragment provider is handed a lambda, so the presenter factory runs only when
            // the fragment provider calls it.
            this.presenterProvider = () -> (app.fingerprint.di.FingerprintFragmentPresenter) new app.fingerprint.di.FingerprintFragmentProvider(moduleContext,
                    () -> (app.fingerprint.di.FingerprintFragmentPresenter) presenterFactory.get()).get();
        }
    }

    /**
     * The onboarding permission steps' graph: the system services and dialogs over the fragment's activity.
     */
    public static final class PermissionStepComponent implements app.notify.PermissionStep {
        public final AppComponent2 appComponent;
        public final Provider<app.notify.SystemServices> servicesProvider;

        @SuppressWarnings("unchecked")
        PermissionStepComponent(AppComponent2 appComponent, app.chat.info.FragmentModule fragmentModule) {
            this.appComponent = appComponent;
            // The fragment's activity, typed as a Context, is looked up on each get(); the
            // permission dialogs and system services are built over it.
            Provider<Context> activityProvider = new app.chat.info.FragmentActivityProvider(fragmentModule)::get;
            Provider<app.notify.PermissionDialogs> dialogsProvider = new app.notify.NotifyHelperFactory(
                    new app.notify.NotifyResourcesFactory(appComponent.resourcesProvider), activityProvider);
            this.servicesProvider = new app.notify.NotifyServiceFactory(appComponent.powerManagerProvider,
                    appComponent.notificationManagerProvider, dialogsProvider,
                    new app.handlers.LocationManagerProvider(appComponent.appModule, appComponent.contextProvider),
                    appComponent.loggerProvider, activityProvider);
        }

        public void inject(app.notify.PermissionFragment instance) {
            instance.services = servicesProvider.get();
            instance.preferenceHelper = appComponent.preferenceHelperProvider.get();
        }
    }

    public static final class RationaleComponent implements RationaleMarker {
        public final AppComponent2 appComponent;
        public final Provider<RationaleDialogArguments> argsProvider;
        public final Provider<RationaleView> viewProvider;
        public final Provider<RationaleResources> resourcesProvider;
        public final Provider<RationalePresenter> presenterProvider;

        RationaleComponent(AppComponent2 appComponent, RationaleDialogParams params) {
            this.appComponent = appComponent;
            // The arguments and the view both come from the dialog params; the presenter is not
            // wrapped in DoubleCheck.
            this.argsProvider = new PrefsProviderA(params);
            this.viewProvider = new PrefsProviderB(params);
            this.resourcesProvider = new PrefsResourcesFactory(appComponent.resourcesProvider);
            this.presenterProvider = new PrefsFactory(argsProvider, resourcesProvider, viewProvider);
        }

        public void inject(RationaleDialog instance) {
            instance.log = appComponent.loggerProvider.get();
            instance.presenter = presenterProvider.get();
        }
    }

    /**
     * The phone dialer setting's graph.
     */
    public static final class AudioFactories implements DialerListener {
        public final AppComponent2 appComponent;
        public final Provider<DialerPresenter> dialerPresenterProvider;

        AudioFactories(AppComponent2 appComponent, DialerUtils dialerUtils) {
            this.appComponent = appComponent;
            // Unscoped: a new dialer presenter per get(), over the shared preference helper.
            this.dialerPresenterProvider = () -> new PreferenceDialerPresenter(appComponent.preferenceHelperProvider.get());
        }

        public AppComponent2 getAppComponent() {
            return appComponent;
        }

        public Provider<DialerPresenter> getDialerPresenterProvider() {
            return dialerPresenterProvider;
        }
    }

    /**
     * The advanced domain dialog's graph.
     */
    public static final class ChannelSubsystem implements app.signaling.session.SessionContract {
        public final AppComponent2 appComponent2;
        public final Provider<AdvancedDomainView> viewProvider;
        public final Provider<AdvancedDomainPresenterImpl> presenterImplProvider;
        public final Provider<AdvancedDomainPresenterImpl> modulePresenterProvider;

        ChannelSubsystem(AppComponent2 appComponent2, SessionModule sessionModule) {
            this.appComponent2 = appComponent2;
            this.viewProvider = new SessionListenerProvider(sessionModule);
            // The domain dialog's presenter uses auto-discovery, hostname validation, preferences
            // and SAML settings; modulePresenterProvider passes it through the session module.
            this.presenterImplProvider = new SessionStoreProvider(viewProvider, appComponent2.preferenceHelperProvider, appComponent2.domainAutoDiscoveryProvider, appComponent2.hostnameValidatorProvider, appComponent2.samlSettingsProvider, appComponent2.loggerProvider);
            this.modulePresenterProvider = new SessionModuleProvider(sessionModule, presenterImplProvider);
        }
    }
}
