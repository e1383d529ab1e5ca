/*
 * create asks the subclass for a query and then addresses it to the extension component of the
 * connection's service, so callers use create rather than createRequest.
 */
package app.roster.query.factory;

import app.roster.query.MembersQuery;
import org.jivesoftware.smack.Connection;

public abstract class MembersQueryFactory<T extends MembersQuery> {
    public final Connection session;

    public MembersQueryFactory(Connection session) {
        this.session = session;
    }

    public abstract T createRequest(String id, String term);

    public T create(String id, String term) {
        T request = createRequest(id, term);
        // Queries are addressed to the server's "extension." component
        request.setTo(new StringBuilder("extension.")
                .append(session.getServiceName())
                .toString());
        // With service name example.org, the query goes to extension.example.org.
        return request;
    }
}
