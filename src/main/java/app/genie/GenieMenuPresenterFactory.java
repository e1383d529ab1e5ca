/*
 * Dagger factory that builds a new GeniePresenterImpl on each get call from nine injected
 * providers. These cover voice status, the genie view, navigation, dialing, toasts, the last
 * visible conversation, logging, incoming calls and snackbars.
 */
package app.genie;

import app.chat.info.ChatNavigator;
import app.chat.visible.LastVisibleConversationHolder;
import app.connectivity.SnackbarService;
import app.connectivity.VoiceStatusService;
import app.log.Logger2;
import app.ui.common.ToastNotifier;
import app.voice.call3.CallDialer;

import com.syvario.uc.core.signaling.signals.IncomingCallNotifier;

import javax.inject.Provider;

public final class GenieMenuPresenterFactory implements dagger.internal.Factory {
    /**
     * The fields are declared in a different order from the constructor's parameters; only the
     * constructor order matters, because get passes values in that order.
     */
    public final Provider<CallDialer> callDialerProvider;
    public final Provider<IncomingCallNotifier> incomingCallNotifierProvider;
    public final Provider<LastVisibleConversationHolder> lastVisibleConversationHolderProvider;
    public final Provider<Logger2> loggerProvider;
    public final Provider<ChatNavigator> navigationServiceProvider;
    public final Provider<GenieView> genieViewProvider;
    public final Provider<SnackbarService> snackbarServiceProvider;
    public final Provider<ToastNotifier> toastNotifierProvider;
    public final Provider<VoiceStatusService> voiceStatusServiceProvider;

    /**
     * Only stores the providers, so no dependency is created before get runs.
     */
    public GenieMenuPresenterFactory(Provider<VoiceStatusService> voiceStatusServiceProvider, Provider<GenieView> genieViewProvider, Provider<ChatNavigator> navigationServiceProvider, Provider<CallDialer> callDialerProvider, Provider<ToastNotifier> toastNotifierProvider, Provider<LastVisibleConversationHolder> lastVisibleConversationHolderProvider, Provider<Logger2> loggerProvider, Provider<IncomingCallNotifier> incomingCallNotifierProvider, Provider<SnackbarService> snackbarServiceProvider) {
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
        // Each provider is asked for a value every time, so whether dependencies are shared or
        // fresh depends on each provider's scoping. The argument order must match
        // GeniePresenterImpl's constructor, starting with VoiceStatusService and ending with
        // SnackbarService.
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
