package app.genie;

import app.chat.info.NavigationService;
import app.chat.visible.LastVisibleConversationHolder;
import app.connectivity.SnackbarService;
import app.connectivity.VoiceStatusService;
import app.log.Logger2;
import app.ui.common.ToastNotifier;
import app.voice.call3.CallDialer;

import com.syvario.uc.core.signaling.signals.IncomingCallNotifier;

import r1.a.a;

/**
 * Builds a new GeniePresenterImpl on every get() call from nine injected providers.
 */
public final class GenieMenuPresenterFactory implements n1.a.c {
    public final a<CallDialer> callDialerProvider;
    public final a<IncomingCallNotifier> incomingCallNotifierProvider;
    public final a<LastVisibleConversationHolder> lastVisibleConversationHolderProvider;
    public final a<Logger2> loggerProvider;
    public final a<NavigationService> navigationServiceProvider;
    public final a<GenieView> genieViewProvider;
    public final a<SnackbarService> snackbarServiceProvider;
    public final a<ToastNotifier> toastNotifierProvider;
    public final a<VoiceStatusService> voiceStatusServiceProvider;

    /**
     * Parameter order differs from field declaration order; it follows the GeniePresenterImpl
     * constructor used in get().
     */
    public GenieMenuPresenterFactory(a<VoiceStatusService> voiceStatusServiceProvider, a<GenieView> genieViewProvider, a<NavigationService> navigationServiceProvider, a<CallDialer> callDialerProvider, a<ToastNotifier> toastNotifierProvider, a<LastVisibleConversationHolder> lastVisibleConversationHolderProvider, a<Logger2> loggerProvider, a<IncomingCallNotifier> incomingCallNotifierProvider, a<SnackbarService> snackbarServiceProvider) {
        this.voiceStatusServiceProvider = voiceStatusServiceProvider;
        this.genieViewProvider = genieViewProvider;
        this.navigationServiceProvider = navigationServiceProvider;
        this.callDialerProvider = callDialerProvider;
        this.toastNotifierProvider = toastNotifierProvider;
        this.lastVisibleConversationHolderProvider = lastVisibleConversationHolderProvider;
        this.loggerProvider = loggerProvider;
        this.incomingCallNotifierProvider = incomingCallNotifierProvider;
        this.snackbarServiceProvider = snackbarServiceProvider;
    }

    @Override
    public Object get() {
        // Arguments must stay in the same order as the constructor parameters, since several are
        // not distinguishable by name alone.
        return new GeniePresenterImpl(this.voiceStatusServiceProvider.get(),
                this.genieViewProvider.get(),
                this.navigationServiceProvider.get(),
                this.callDialerProvider.get(),
                this.toastNotifierProvider.get(),
                this.lastVisibleConversationHolderProvider.get(),
                this.loggerProvider.get(),
                this.incomingCallNotifierProvider.get(),
                this.snackbarServiceProvider.get());
    }
}
