/*
 * Declares the entry points of the application's object graph. Four inject methods take an object
 * that already exists and return nothing. Several methods with no parameters hand out shared
 * objects such as the logger, settings store and image cache. The rest each take modules or view
 * holders and return a listener, marker or sub-component built from them. The interface holds no
 * state.
 */
package app.call;

import app.actionpanel.ActionPanelFragmentHolder;
import app.audio.menu.AudioMenu;
import app.audio.menu.AudioPathPresenter2;
import app.auth.saml.SamlCallback;
import app.auth.saml.SsoLogoutHolder;
import app.call.inprogress.CallInProgressHelper;
import app.call.inprogress.ContextModule;
import app.call.inprogress.Marker;
import app.call.inprogress.Marker2;
import app.call.incoming.CallEventMarker;
import app.call.incoming.CallRequestMarker;
import app.call.incoming.CallViewAndModel;
import app.callforwarding.ui.CallForwardingAddNumberPresenter;
import app.callforwarding.ui.CallForwardingItem;
import app.certificate.CertificateModule;
import app.certificate.CertificateStore;
import app.chat.factory.DialogFragmentHolder;
import app.chat.info.AppModule;
import app.chat.info.ConnectionWatcher;
import app.chat.info.FragmentModule;
import app.selsatro.AdvancedFragmentRef;
import app.selsatro.AdvancedItemMarker;
import app.selsatro.AdvancedMarker;
import app.conversation.ChatModule;
import app.conversation.context.ContextFragmentHolder;
import app.conversation.context.ContextTag;
import app.connection.ConfigModule;
import app.connection.XmppComponent;
import app.coverage.DayTimePickerPresenter;
import app.coverage.DisplayMarker;
import app.delivery.DeliveryModule;
import app.dialer.prompt.PromptDialogHolder;
import app.dialer.prompt.PromptMarker;
import app.dialog.model.LateSsoLogoutMarker;
import app.dialog.model.LateSsoLogoutModule;
import app.dialog.presenter.SsoFailedMarker;
import app.dialog.presenter.SsoFailedModule;
import app.dialpad.DialpadFragmentHolder;
import app.dialpad.DialpadMarker;
import app.discovery.ProvisionHolder;
import app.di.providers.ConnectionStatusMarker;
import app.di.providers.ConnectionStatusViewHolder;
import app.fingerprint.di.AudioFocusHandler;
import app.fingerprint.di.FingerprintModule;
import app.genie.GenieMenuCallback;
import app.genie.GenieMenuHolder;
import app.genie.GenieMenuListener;
import app.genie.GenieMenuModule;
import app.genie.broadcast.presenter.GenieBroadCastCallbacks;
import app.genie.broadcast.presenter.GenieBroadCastViewHolder;
import app.inbox.search.SearchModule;
import app.log.Logger2;
import app.login.ActivityModule;
import app.login.ComponentMarker;
import app.login.ModuleMarker;
import app.login.ScopeMarker;
import app.login.ServiceModule;
import app.logout.v0.LogoutDialogHolder;
import app.logout.v0.LogoutMarker;
import app.mainmenu.MainMenuCallbacks;
import app.mainmenu.MainMenuFragmentHolder;
import app.mainmenu.MainMenuNavigator;
import app.media.crypto.EncryptedFileRequestHandler;
import app.media.crypto.EncryptedMediaRequestHandler;
import app.notify.PermissionStep;
import app.permission.rationale.RationaleDialogParams;
import app.permission.rationale.RationaleMarker;
import app.pin.expiry.PinEventListener;
import app.pin.expiry.PinFragmentHolder;
import app.placements2.PlacementHandlerMarker;
import app.presence.PresenceViewListener;
import app.presence.PresenterBinder;
import app.presence.avatar.AvatarContextHolder;
import app.presence.avatar.AvatarMarker;
import app.presence.avatar.PresenceModel;
import app.presenter.PerformanceMonitor;
import app.roster.search.RosterSearchModule;
import app.roster.search.UserAvatarRequestHandler;
import app.settings.SettingsStore;
import app.signaling.session.AdvancedDomainView;
import app.signaling.session.SessionModule;
import app.call.transfer.TransferViewHolder;
import app.ui.chat.details.presenter.DetailsMarker;
import app.ui.chat.details.presenter.MessageDetailsViewModule;
import app.ui.phonedialer.DialerContract;
import app.ui.phonedialer.DialerListener;
import app.ui.phonedialer.DialerUtils;
import app.util.ItemPopup;

import com.syvario.uc.core.app.CoreApplication;
import com.syvario.uc.service.push.firebase.FirebaseMessageListener;
import com.syvario.uc.smack.debugger.LogDebugger;
import com.syvario.uc.ui.photo.CaptureFragment;

public interface AppComponent {
    /**
     * Each inject method works on an object the caller has already created, so the caller must
     * create it before the call.
     */
    void injectApplication(CoreApplication application);
    void injectLogDebugger(LogDebugger logDebugger);
    void injectMessageListener(FirebaseMessageListener firebaseMessageListener);
    void injectCaptureFragment(CaptureFragment captureFragment);

    CertificateStore certificateStore(CertificateModule certificateModule);

    PinEventListener pinEventListener(FragmentModule fragmentModule, PinFragmentHolder pinFragmentHolder);

    /**
     * Despite its name this returns a DisplayMarker built from the fragment module and a
     * DayTimePickerPresenter; callers get the marker type, not the presenter.
     */
    DisplayMarker dayTimePickerPresenter(FragmentModule fragmentModule, DayTimePickerPresenter dayTimePickerPresenter);

    LogoutMarker logoutMarker(FragmentModule fragmentModule, LogoutDialogHolder logoutDialogHolder);

    /**
     * The only method returning XmppComponent, and it needs four parts at once: the chat,
     * delivery, provision and config modules.
     */
    XmppComponent xmppComponent(ChatModule chatModule, DeliveryModule deliveryModule, ProvisionHolder provisionHolder, ConfigModule configModule);

    EncryptedMediaRequestHandler encryptedMediaRequestHandler();

    /**
     * Returns Picasso's in-memory image cache type, written with its full package because no
     * import names it.
     */
    com.squareup.picasso.Cache memoryImageCache();

    UserAvatarRequestHandler userAvatarRequestHandler();

    EncryptedFileRequestHandler encryptedFileRequestHandler();

    PerformanceMonitor performanceMonitor();

    DialpadMarker dialpadMarker(FragmentModule fragmentModule, DialpadFragmentHolder dialpadFragmentHolder);

    CallForwardingItem callForwardingItem(AppModule appModule, CallForwardingAddNumberPresenter callForwardingAddNumberPresenter);

    /**
     * Builds the DialerListener from DialerUtils alone, with no AppModule or FragmentModule.
     */
    DialerListener dialerListener(DialerUtils dialerUtils);

    PromptMarker promptMarker(AppModule appModule, PromptDialogHolder promptDialogHolder);

    Logger2 logger();

    ContextTag contextTag(FragmentModule fragmentModule, ContextFragmentHolder contextFragmentHolder);

    Marker2 marker2(FragmentModule fragmentModule, ContextModule contextModule);

    GenieMenuListener genieMenuListener(AppModule appModule, GenieMenuHolder genieMenuHolder);

    ScopeMarker scopeMarker(AppModule appModule);

    ComponentMarker componentMarker(FragmentModule fragmentModule, ServiceModule serviceModule);

    AdvancedItemMarker advancedItemMarker(FragmentModule fragmentModule, AdvancedFragmentRef advancedFragmentRef);

    PlacementHandlerMarker placementHandlerMarker(AppModule appModule);

    /**
     * Returns the Marker imported from app.call.inprogress, which is a different type from the
     * app.chat.factory Marker returned by chatDialogMarker.
     */
    Marker marker(AppModule appModule, CallInProgressHelper callInProgressHelper);

    SsoFailedMarker ssoFailedMarker(SsoFailedModule ssoFailedModule);

    LateSsoLogoutMarker lateSsoLogoutMarker(AppModule appModule, LateSsoLogoutModule lateSsoLogoutModule);

    /**
     * logoutSsoCallback and samlCallback have the same parameter and return types and differ only
     * by name, so a caller must pick by name which one to call.
     */
    SamlCallback logoutSsoCallback(AppModule appModule, SsoLogoutHolder logoutSsoModule);

    RationaleMarker rationaleMarker(RationaleDialogParams rationaleDialogParams);

    CallRequestMarker callRequestMarker(AppModule appModule);

    /**
     * The parameter type is FingerprintModuleContext, written in full, not the imported
     * FingerprintModule.
     */
    AudioFocusHandler audioFocusHandler(app.fingerprint.di.FingerprintModuleContext fingerprintModule);

    CallEventMarker callEventMarker(FragmentModule fragmentModule, CallViewAndModel callViewAndModel);

    ConnectionStatusMarker connectionStatusMarker(AppModule appModule, ConnectionStatusViewHolder viewHolder);

    /**
     * Returns ActionPanelMarker, written with its full package, and takes only the fragment
     * holder, with no FragmentModule.
     */
    app.actionpanel.ActionPanelMarker panelUiMarker(ActionPanelFragmentHolder actionPanelFragmentHolder);

    /**
     * Named presenterBinder, but it returns a PresenceModel built from the AppModule and the
     * PresenterBinder passed in.
     */
    PresenceModel presenterBinder(AppModule appModule, PresenterBinder presenterBinder);

    PresenceViewListener presenceViewListener(AppModule appModule);

    /**
     * Session2 and ServiceBinder come from this package; the ServiceBinder shown here takes a
     * Context and an XMPPService in its constructor but keeps neither.
     */
    Session2 session2(ServiceBinder serviceBinder);

    /**
     * Unlike the other methods here, it takes the view holder first and the AppModule second, so
     * callers must follow this order.
     */
    GenieBroadCastCallbacks genieBroadCastCallbacks(GenieBroadCastViewHolder genieBroadCastViewHolder, AppModule appModule);

    AudioMenu audioMenu(AudioPathPresenter2 audioPathPresenter2);

    /**
     * Named transferViewHolder, but it returns a HelperBinding from this package.
     */
    HelperBinding transferViewHolder(FragmentModule fragmentModule, TransferViewHolder transferViewHolder);

    GenieMenuCallback genieMenuCallback(AppModule appModule, GenieMenuModule genieMenuModule);

    MainMenuCallbacks mainMenuCallbacks(FragmentModule fragmentModule, MainMenuFragmentHolder mainMenuFragmentHolder);

    /**
     * The return type is written with its full package because the simple name Marker already
     * refers to the app.call.inprogress type used by marker().
     */
    app.chat.factory.Marker chatDialogMarker(FragmentModule fragmentModule, DialogFragmentHolder chatDialogFragmentHolder);

    MainMenuNavigator mainMenuNavigator(AppModule appModule);

    /**
     * Has the same signature as logoutSsoCallback; see the note there.
     */
    SamlCallback samlCallback(AppModule appModule, SsoLogoutHolder ssoLogoutHolder);

    SearchModule searchModule(AppModule appModule);

    /**
     * Returns SessionContract from app.signaling.session and takes only the SessionModule.
     */
    app.signaling.session.SessionContract sessionListener(SessionModule sessionModule);

    DetailsMarker detailsMarker(MessageDetailsViewModule messageDetailsViewModule);

    PermissionStep permissionStep(FragmentModule fragmentModule);

    SettingsStore settingsStore();

    ItemPopup itemPopup();

    /**
     * The parameter type is AvatarContextModule from app.client.core.ui.widget.avatar, not the
     * imported AvatarContextHolder, though the parameter is named avatarContextHolder.
     */
    AvatarMarker avatarMarker(app.client.core.ui.widget.avatar.AvatarContextModule avatarContextHolder);
}
