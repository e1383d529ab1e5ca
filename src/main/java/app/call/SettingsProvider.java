/*
 * Dagger factory that reads the settings field of the SettingsHolder from its provider and returns
 * that ConversationListCursorSource.
 */
package app.call;

import java.util.Objects;

import app.conversation.list.SettingsHolder;
import app.chat.conversations.ConversationListCursorSource;

public final class SettingsProvider implements dagger.internal.Factory {
    public final javax.inject.Provider<SettingsHolder> settingsHolderProvider;
    public final AppModule module;

    public SettingsProvider(AppModule module, javax.inject.Provider<SettingsHolder> settingsHolderProvider) {
        this.module = module;
        this.settingsHolderProvider = settingsHolderProvider;
    }

    @Override
    public Object get() {
        SettingsHolder settingsHolder = this.settingsHolderProvider.get();
        ConversationListCursorSource provideSettings = settingsHolder.settings;
        // A null field throws NullPointerException here, so the holder must have its settings set
        // before this factory is called.
        Objects.requireNonNull(provideSettings, "Cannot return null from a non-@Nullable @Provides method");
        return provideSettings;
    }
}
