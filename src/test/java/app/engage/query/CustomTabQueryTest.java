/*
 * Checks the two custom-tab query factories, each built from a service name and a
 * ConversationTypeParser, which turn an InboxMode into a SET query for their own side.
 */
package app.engage.query;

import static org.junit.Assert.assertEquals;

import app.alert.parse.ConversationTypeParser;
import app.alert2.ServiceName;
import app.inbox.InboxMode;

import org.jivesoftware.smack.packet.IQ;
import org.junit.Test;

/** The set-tab screen's requests: each side's choice is a SET of its own custom-tab element. */
public class CustomTabQueryTest {

    @Test
    public void leftAndRightTabsAreSetOnTheExtension() {
        ConversationTypeParser parser = new ConversationTypeParser();
        // The inbox mode is written as its display text, ARCHIVE as Archive and MY_PATIENTS as My
        // Patients, inside that side's element.
        CustomTab1Query left = new CustomTab1Query.Factory(new ServiceName("FOO"), parser).create(InboxMode.ARCHIVE);
        CustomTab2Query right = new CustomTab2Query.Factory(new ServiceName("FOO"), parser).create(InboxMode.MY_PATIENTS);
        assertEquals(IQ.Type.SET, left.getType());
        // The destination is the service name with extension. in front: FOO becomes extension.FOO.
        assertEquals("extension.FOO", left.getTo());
        assertEquals("<query xmlns=\"http://vendor.example/client/1.0\" type=\"settings\"><preferences>"
                + "<custom-tab-1>Archive</custom-tab-1></preferences></query>", left.getChildElementXML());
        assertEquals("<query xmlns=\"http://vendor.example/client/1.0\" type=\"settings\"><preferences>"
                + "<custom-tab-2>My Patients</custom-tab-2></preferences></query>", right.getChildElementXML());
    }
}
