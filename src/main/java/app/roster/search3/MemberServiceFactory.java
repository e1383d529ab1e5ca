/*
 * Dagger factory that builds a new MemberService around the connection supplied by its provider
 * each time get() is called.
 */
package app.roster.search3;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.service.connection.XmppServiceConnection;


public final class MemberServiceFactory implements Factory<MemberService> {
    public final Provider<XmppServiceConnection> connectionProvider;

    public MemberServiceFactory(Provider<XmppServiceConnection> connectionProvider) {
        this.connectionProvider = connectionProvider;
    }

    @Override
    public MemberService get() {
        return new MemberService((XmppServiceConnection) connectionProvider.get());
    }
}
