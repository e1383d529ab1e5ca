/*
 * Makes unit member queries; it extends the raw factory type, so the inherited create returns a
 * plain MembersQuery.
 */
package app.roster.query.factory;

import app.roster.query.MembersQuery;
import app.roster.query.UnitMembersQuery;
import org.jivesoftware.smack.Connection;

public class UnitMembersQueryFactory extends MembersQueryFactory {
    public UnitMembersQueryFactory(Connection session) {
        super(session);
    }

    @Override
    public MembersQuery createRequest(String id, String term) {
        return new UnitMembersQuery(id, term);
    }
}
