package app.chat.info2;

import app.call.AppComponent2;
import app.chat.info.ChatInfoComponent;
import app.chat.info.FragmentModule;
import app.connection.DaggerXmppComponent;
import app.inbox.RibbonStateStore;

/**
 * The chat info screen's graph (XmppComponent.createAuthenticator): the avatars, the scroll state
 * the list shares with its rows and the snackbars, for the fragment and the arguments it was
 * opened with. The list adapter and the presenter (ChatInfoPresenter over the screen's factories
 * in this package) are set here once those classes are in the build.
 */
public final class ChatInfoComponentImpl implements ChatInfoComponent {
    public final AppComponent2 component;
    public final FragmentModule fragmentModule;
    public final ChatInfoFragmentHolder chatInfoFragmentHolder;
    public final RibbonStateStore ribbonStateStore = new RibbonStateStore();

    public ChatInfoComponentImpl(DaggerXmppComponent xmppComponent, FragmentModule fragmentModule, ChatInfoFragmentHolder chatInfoFragmentHolder) {
        this.component = xmppComponent.appComponent;
        this.fragmentModule = fragmentModule;
        this.chatInfoFragmentHolder = chatInfoFragmentHolder;
    }

    @Override
    public void inject(ItemModel fragment) {
        fragment.avatarLoader = component.avatarLoaderProvider.get();
        fragment.impressionTracker = ribbonStateStore;
        fragment.snackbarHelper = component.snackbarHelperProvider.get();
    }
}
