/*
 * Builds each of the three MyGroupsRequestIQ kinds and compares its IQ type and child element XML.
 * The list request is a GET whose recipient is the service address given to its constructor. Join
 * and leave are SETs that wrap group elements, each carrying a jid, inside a join or leave
 * element.
 */
package app.groups.net;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.jivesoftware.smack.packet.IQ;
import org.junit.Test;

/** My groups: the list is asked with a GET; joining and leaving are SETs naming the groups. */
public class MyGroupsRequestIQTest {

    @Test
    public void listIsAGetOfTheEmptyQuery() {
        MyGroupsRequestIQ iq = new MyGroupsRequestIQ.MyGroupsGetRequestIQ("groups.example.com");
        assertEquals(IQ.Type.GET, iq.getType());
        assertEquals("groups.example.com", iq.getTo());
        // With nothing to ask for, the query element closes itself and has no children.
        assertEquals("<query xmlns=\"syvario:iq:manage-my-groups\"/>", iq.getChildElementXML());
    }

    @Test
    public void joinNamesOneGroup() {
        MyGroupsRequestIQ iq = new MyGroupsRequestIQ.MyGroupsJoinRequestIQ("groups.example.com", "g1@groups");
        assertEquals(IQ.Type.SET, iq.getType());
        assertEquals("<query xmlns=\"syvario:iq:manage-my-groups\"><join><group jid=\"g1@groups\"/></join></query>",
                iq.getChildElementXML());
    }

    @Test
    public void leaveNamesEveryGroupAndMayBeEmpty() {
        // Each id in the list becomes its own group element, written in list order.
        MyGroupsRequestIQ both = new MyGroupsRequestIQ.MyGroupsLeaveRequestIQ("s", Arrays.asList("a", "b"));
        assertEquals("<query xmlns=\"syvario:iq:manage-my-groups\"><leave><group jid=\"a\"/><group jid=\"b\"/></leave></query>",
                both.getChildElementXML());
        // An empty list still writes a self-closing leave element instead of leaving it out.
        MyGroupsRequestIQ none = new MyGroupsRequestIQ.MyGroupsLeaveRequestIQ("s", Arrays.<String>asList());
        assertEquals("<query xmlns=\"syvario:iq:manage-my-groups\"><leave/></query>", none.getChildElementXML());
    }
}
