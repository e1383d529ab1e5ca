package app.conversation.update;

import app.alerts.DatabaseHelper;

public final class LinkPatientRequestFactoryProvider implements n1.a.c {

    public final r1.a.a<DatabaseHelper> jidUtilsProvider;

    public LinkPatientRequestFactoryProvider(r1.a.a<DatabaseHelper> jidUtilsProvider) {
        this.jidUtilsProvider = jidUtilsProvider;
    }

    @Override
    public Object get() {
        // Builds a new ConversationPatientUpdater on each call from the DatabaseHelper supplier.
        return new ConversationPatientUpdater(jidUtilsProvider.get());
    }
}
