package app.chat.ui;

import android.content.ClipboardManager;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.call.AppComponent2;
import app.chat.ChatComponent;
import app.chat.info.ColorResolver;
import app.chat.info.FragmentActivityProvider;
import app.chat.info.FragmentModule;
import app.chat.info.ChatNavigator;
import app.connection.DaggerXmppComponent;
import app.di.factory.LinkMovementHolder;
import app.di.factory.PhoneLinkifier;
import app.di.factory.PhoneLinks;
import app.di.factory.SpannableHelper;
import app.inbox.RibbonStateStore;
import app.receipt.ReceiptQueue;
import app.settings.SettingsManager;
import app.util.ItemPopup;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * The chat screen's graph (XmppComponent.chatComponent): the presenter for the fragment's view,
 * the row factories of its message list and the services the fragment reads from the application
 * graph.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ChatComponentImpl implements ChatComponent {
    public final AppComponent2 component;
    public final Provider<FragmentActivity> activityProvider;
    public final Provider<ChatFragmentView> viewProvider;
    public final Provider<ChatNavigator> navigationServiceProvider;
    public final Provider<ReceiptQueue> receiptQueueProvider;
    public final Provider<ChatFragmentPresenter> presenterProvider;

    public ChatComponentImpl(DaggerXmppComponent xmppComponent, FragmentModule fragmentModule, ContextHolder contextHolder) {
        this.component = xmppComponent.appComponent;
        this.activityProvider = new FragmentActivityProvider(fragmentModule);
        this.viewProvider = (Provider) new AccessorFactory(contextHolder);
        this.navigationServiceProvider = DoubleCheck.provider(() -> new ChatNavigator(activityProvider.get(), component.eventBus.get()));
        this.receiptQueueProvider = DoubleCheck.provider(() -> new ReceiptQueue(component.xmppServiceConnectionProvider.get()));
        Provider<ChatFragmentPresenter> presenter = DoubleCheck.provider(() -> new ChatFragmentPresenter(
                component.userSession.get(),
                component.conversationRepositoryProvider.get(),
                component.lastVisibleConversationHolderProvider.get(),
                xmppComponent.draftStoreProvider.get(),
                component.loggerProvider.get(),
                receiptQueueProvider.get(),
                viewProvider.get(),
                component.xmppServiceConnectionProvider.get(),
                navigationServiceProvider.get()));
        this.presenterProvider = (Provider) new ProvidedFactory(contextHolder, presenter);
    }

    @Override
    public void inject(ConversationFragment fragment) {
        FragmentActivity activity = activityProvider.get();
        ColorResolver colorResolver = new ColorResolver(activity.getResources());
        fragment.vinaPopupWindowFactory = new ItemPopup(activity);
        fragment.presenter = presenterProvider.get();
        fragment.analytics = component.userSession.get();
        fragment.avatarLoader = component.avatarLoaderProvider.get();
        fragment.featureFlags = new SettingsManager(component.accountProvider4.get());
        fragment.connectionStateSource = component.connectionStateSourceProvider.get();
        fragment.broadcastManager = component.audioRouterProvider2.get();
        fragment.clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        fragment.logger = component.loggerProvider.get();
        fragment.receiptQueue = receiptQueueProvider.get();
        fragment.xmppServiceConnection = component.xmppServiceConnectionProvider.get();
        fragment.phoneLinkifier = new PhoneLinkifier(navigationServiceProvider.get(), new PhoneLinks(), new LinkMovementHolder(), new SpannableHelper(), component.accountProvider4.get());
        fragment.ribbonStateStore = new RibbonStateStore();
        fragment.snackbarHelper = component.snackbarHelperProvider.get();
        fragment.snackbarService = component.snackbarServiceProvider.get();
        fragment.incomingVoicemailViewHolderFactory = new IncomingVoicemailViewHolderFactory(component.avatarLoaderProvider.get(), colorResolver);
        fragment.systemExpiredMessageViewHolderFactory = new SystemExpiredMessageViewHolderFactory(colorResolver);
        fragment.systemMessageViewHolderFactory = new SystemMessageViewHolderFactory(colorResolver);
        fragment.newMessageBarViewHolderFactory = new NewMessageBarViewHolderFactory();
        fragment.tapToAddUserViewHolderFactory = new TapToAddUserViewHolderFactory();
        fragment.noOtherParticipantsViewHolderFactory = new NoOtherParticipantsViewHolderFactory();
    }
}
