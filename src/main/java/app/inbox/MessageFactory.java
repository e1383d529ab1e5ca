/*
 * Builds a new ConversationTitleStatusRepository on each get() from a DatabaseHelper, a
 * ContentChangeNotifier and a Logger2, each fetched only at call time. SessionFactory's
 * mapperProvider carries this same type into ConversationRepositories alongside a
 * LocalContactService.
 */
package app.inbox;

import app.alerts.DatabaseHelper;
import app.content.rx.ContentChangeNotifier;
import app.log.Logger2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageFactory implements Factory<ConversationTitleStatusRepository> {
    public final Provider<DatabaseHelper> eventProvider;
    public final Provider<ContentChangeNotifier> mediaProvider;
    public final Provider<Logger2> modelProvider;

    public MessageFactory(Provider<DatabaseHelper> eventProvider, Provider<ContentChangeNotifier> mediaProvider, Provider<Logger2> modelProvider) {
        this.eventProvider = eventProvider;
        this.mediaProvider = mediaProvider;
        this.modelProvider = modelProvider;
    }

    @Override
    public ConversationTitleStatusRepository get() {
        // The providers are asked left to right, so a failure in an earlier one means the later
        // ones are never called.
        return new ConversationTitleStatusRepository(this.eventProvider.get(), this.mediaProvider.get(), this.modelProvider.get());
    }
}
