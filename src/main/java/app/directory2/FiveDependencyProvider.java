/*
 * Dependency-injection factory that builds a new DirectoryNavigator on each get() from five
 * providers, passed in field order.
 */
package app.directory2;

import app.chat.info.ChatNavigator;
import app.chat.visible.LastVisibleConversationHolder;
import app.ui.Analytics;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FiveDependencyProvider implements Factory {
    /**
     * The field names do not follow their types. stateProvider carries a DirectoryModelConverter,
     * sessionProvider a LastVisibleConversationHolder, clockProvider a FragmentManager,
     * settingsProvider a ChatNavigator and storageProvider an Analytics. Go by the declared types
     * when wiring.
     */
    public final Provider<DirectoryModelConverter> stateProvider;
    public final Provider<LastVisibleConversationHolder> sessionProvider;
    public final Provider<androidx.fragment.app.FragmentManager> clockProvider;
    public final Provider<ChatNavigator> settingsProvider;
    public final Provider<Analytics> storageProvider;

    public FiveDependencyProvider(Provider<DirectoryModelConverter> stateProvider, Provider<LastVisibleConversationHolder> sessionProvider, Provider<androidx.fragment.app.FragmentManager> clockProvider, Provider<ChatNavigator> settingsProvider, Provider<Analytics> storageProvider) {
        this.stateProvider = stateProvider;
        this.sessionProvider = sessionProvider;
        this.clockProvider = clockProvider;
        this.settingsProvider = settingsProvider;
        this.storageProvider = storageProvider;
    }

    @Override
    public Object get() {
        // A FragmentManager is fetched on each call, so each navigator gets whatever manager the
        // provider returns at that moment.
        return new DirectoryNavigator(this.stateProvider.get(), this.sessionProvider.get(), this.clockProvider.get(), this.settingsProvider.get(), this.storageProvider.get());
    }
}
