/*
 * Dagger factory with no dependencies. The nested holder keeps one shared factory instance, and
 * each get returns a new FirebasePushNotificationParser.
 */
package app.firebase.messaging;

import dagger.internal.Factory;

public final class SearchHelperFactory implements Factory {

    public static final class SearchHelperHolder {
        public static final SearchHelperFactory instance = new SearchHelperFactory();
    }

    @Override
    public Object get() {
        return new FirebasePushNotificationParser();
    }
}
