/*
 * Member query of the PATIENT type, written as type="patient" in the request XML.
 */
package app.roster.query;

public class PatientMembersQuery extends MembersQuery {

    public PatientMembersQuery(String id, String term) {
        super(id, term);
    }

    @Override
    public MemberType getMemberType() {
        return MemberType.PATIENT;
    }
}
