/*
 * Supplies the add-call/transfer button's dependencies. Most methods read a provider of the
 * application graph. provideNotifier and createHandler build a new object on each call from the
 * fragment held by fragmentModule, so they depend on that fragment's lifecycle.
 */
package app.call;

import app.call.inprogress.CallInProgressResources;
import app.call.transfer.AddTransferView;
import app.call.transfer.TransferViewHolder;
import app.chat.info.ChatNavigator;
import app.chat.info.FragmentModule;
import app.log.Logger2;
import app.ui.Analytics;
import app.voice.call3.VoiceCurrentCallList;

/**
 * The add-call / transfer button's graph: the button as the presenter's view, the call signalling and
 * call list, a navigator on the fragment's activity and the call screen's colours.
 */
public final class HelperBinding {
    public final AppComponent2 appComponent;
    public final FragmentModule fragmentModule;
    public final TransferViewHolder viewHolder;

    public HelperBinding(AppComponent2 appComponent, FragmentModule fragmentModule, TransferViewHolder viewHolder) {
        this.appComponent = appComponent;
        this.fragmentModule = fragmentModule;
        this.viewHolder = viewHolder;
    }

    public AddTransferView getViewHandler() {
        return viewHolder.getView();
    }

    public Logger2 provideTime() {
        return appComponent.loggerProvider.get();
    }

    public app.call.incoming2.SignalingCoreManager dialogNotifier() {
        return appComponent.signalingCoreManagerProvider.get();
    }

    public VoiceCurrentCallList analytics() {
        return appComponent.voiceCurrentCallListProvider.get();
    }

    public ChatNavigator provideNotifier() {
        // requireActivity throws IllegalStateException when the fragment is not attached, so this
        // must only be called while it is attached.
        ChatNavigator navigator = new ChatNavigator(fragmentModule.fragment.requireActivity(), appComponent.eventBus.get());
        // The snackbar handler is set on the field after construction, so the navigator has no
        // handler until this line runs.
        navigator.connectionSnackbarHandler = appComponent.snackbarHelperProvider.get();
        return navigator;
    }

    public Analytics getCurrentTabReporter() {
        return appComponent.analyticsProvider.get();
    }

    public CallInProgressResources createHandler() {
        // Reads both the resources and requireContext from the fragment, so this too is only valid
        // while the fragment is attached.
        return new CallInProgressResources(fragmentModule.fragment.getResources(), fragmentModule.fragment.requireContext());
    }
}
