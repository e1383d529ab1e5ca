package app.roster.search3;

import app.service.connection.XmppServiceConnection;

import n1.a.c;
import r1.a.a;

/**
 * Builds a new MemberService on each get, taking the connection from the injected provider.
 */
public final class MemberServiceFactory implements c<MemberService> {
    public final a<XmppServiceConnection> connectionProvider;

    public MemberServiceFactory(a<XmppServiceConnection> connectionProvider) {
        this.connectionProvider = connectionProvider;
    }

    @Override
    public MemberService get() {
        return new MemberService((XmppServiceConnection) connectionProvider.get());
    }
}
