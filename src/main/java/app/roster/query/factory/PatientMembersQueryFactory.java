package app.roster.query.factory;

import app.roster.query.MembersQuery;
import app.roster.query.PatientMembersQuery;
import xmpp.reconnect.t;

/**
 * Produces patient member queries.
 */
public class PatientMembersQueryFactory extends MembersQueryFactory {
    public PatientMembersQueryFactory(t session) {
        super(session);
    }

    /**
     * Unaddressed; create() adds the address.
     */
    @Override
    public MembersQuery createRequest(String id, String term) {
        return new PatientMembersQuery(id, term);
    }
}
