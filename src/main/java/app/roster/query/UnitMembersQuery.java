/*
 * Member query of the UNIT type, written as type="unit" in the request XML.
 */
package app.roster.query;

public class UnitMembersQuery extends MembersQuery {

    public UnitMembersQuery(String id, String term) {
        super(id, term);
    }

    @Override
    public MemberType getMemberType() {
        return MemberType.UNIT;
    }
}
