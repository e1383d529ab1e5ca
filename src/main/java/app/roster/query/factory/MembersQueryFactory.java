package app.roster.query.factory;

import app.roster.query.MembersQuery;
import xmpp.reconnect.t;

/**
 * Builds typed member queries and addresses them from the current session.
 */
public abstract class MembersQueryFactory<T extends MembersQuery> {
    public final t session;

    public MembersQueryFactory(t session) {
        this.session = session;
    }

    public abstract T createRequest(String id, String term);

    /**
     * Use this method rather than createRequest. Requests made directly by createRequest are never
     * addressed.
     */
    public T create(String id, String term) {
        T request = createRequest(id, term);
        // Queries are addressed to the server's "extension." component
        request.c_3 = b.c.a.a.a.G("extension.")
                .append(session.o_2.b_4)
                .toString();
        return request;
    }
}
