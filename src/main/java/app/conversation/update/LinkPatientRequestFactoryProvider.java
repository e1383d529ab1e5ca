/*
 * Dagger factory that builds a new ConversationPatientUpdater on each get(), passing it the
 * DatabaseHelper that jidUtilsProvider returns at call time.
 */
package app.conversation.update;

import app.alerts.DatabaseHelper;

public final class LinkPatientRequestFactoryProvider implements dagger.internal.Factory {

    public final javax.inject.Provider<DatabaseHelper> jidUtilsProvider;

    public LinkPatientRequestFactoryProvider(javax.inject.Provider<DatabaseHelper> jidUtilsProvider) {
        this.jidUtilsProvider = jidUtilsProvider;
    }

    @Override
    public Object get() {
        return new ConversationPatientUpdater(jidUtilsProvider.get());
    }
}
