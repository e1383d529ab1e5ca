package app.chat.info2;

import app.content.rx.ContentChangeNotifier;
import app.alerts.DatabaseHelper;
import r1.a.a;

/**
 * Each get() builds a new ConversationSource.
 */
public final class StateFactory implements n1.a.c {
    public final a<ContentChangeNotifier> loaderProvider;
    public final a<DatabaseHelper> screenStateProvider;

    public StateFactory(a<DatabaseHelper> screenStateProvider, a<ContentChangeNotifier> loaderProvider) {
        this.screenStateProvider = screenStateProvider;
        this.loaderProvider = loaderProvider;
    }

    @Override
    public Object get() {
        // The database helper comes first, then the notifier, as the constructor expects.
        return new ConversationSource(this.screenStateProvider.get(), this.loaderProvider.get());
    }
}
