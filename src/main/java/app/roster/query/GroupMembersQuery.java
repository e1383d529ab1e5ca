/*
 * Member query of the GROUP type, written as type="group" in the request XML.
 */
package app.roster.query;

public class GroupMembersQuery extends MembersQuery {

    public GroupMembersQuery(String id, String term) {
        super(id, term);
    }

    @Override
    public MemberType getMemberType() {
        return MemberType.GROUP;
    }
}
