/*
 * Makes group member queries; it extends the raw factory type, so the inherited create returns a
 * plain MembersQuery.
 */
package app.roster.query.factory;

import app.roster.query.GroupMembersQuery;
import app.roster.query.MembersQuery;
import org.jivesoftware.smack.Connection;

public class GroupMembersQueryFactory extends MembersQueryFactory {
    public GroupMembersQueryFactory(Connection session) {
        super(session);
    }

    @Override
    public MembersQuery createRequest(String id, String term) {
        return new GroupMembersQuery(id, term);
    }
}
