/*
 * Parses the server's reply to a link-patient request into a LinkMucPatientResponse. The parser
 * must start on the "query" start tag in the link namespace. It then walks the children, reads the
 * jid and conversation attributes from each "item" element, and skips every other element by
 * counting depth. A missing item or attribute leaves an empty string in the result.
 */
package app.conversation.update;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.patient.link.iq.LinkMucPatientResponse;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
public class PatientLinkIqParser implements IQProvider {
    public PatientLinkIqParser() {
    }

    @Override
    public IQ parseIQ(XmlPullParser parser) throws Exception {
        // Throws XmlPullParserException unless the current event is a start tag named "query" in
        // this namespace.
        parser.require(XmlPullParser.START_TAG, "extension:iq:link-muc-patient", "query");
        // Because of these empty-string defaults, a reply with no item gives a response holding
        // two empty strings, not nulls.
        PatientLinkIqParser.PatientLinkData data = new PatientLinkData("", "");

        // The first END_TAG reached here is the end of "query", because each child is consumed up
        // to its own end tag before the loop moves on.
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                String name = parser.getName();
                if (name.equals("item")) {
                    parser.require(XmlPullParser.START_TAG, null, "item");
                    String jid = "";
                    String conversation = "";

                    // Unknown attributes are ignored, and a repeated attribute keeps its last
                    // value.
                    for (int i = 0; i < parser.getAttributeCount(); ++i) {
                        String attribute = parser.getAttributeName(i);
                        switch (attribute) {
                            case "jid":
                                jid = parser.getAttributeValue(i);
                                break;
                            case "conversation":
                                conversation = parser.getAttributeValue(i);
                                break;
                        }
                    }

                    // Consumes the item's content up to its end tag and skips any nested elements,
                    // so the outer loop resumes after the item.
                    while (parser.next() != XmlPullParser.END_TAG) {
                        if (parser.getEventType() == XmlPullParser.START_TAG) {
                            this.skipElement(parser);
                        }
                    }

                    // With several items, each one overwrites the one before it, so the last item
                    // wins.
                    data = new PatientLinkData(jid, conversation);
                } else {
                    this.skipElement(parser);
                }
            }
        }

        return new LinkMucPatientResponse(data.patientJid, data.conversationJid);
    }

    /**
     * Skips the element whose start tag is current and leaves the parser on its matching end tag.
     * For <a><b/></a>, the events start b, end b and end a move depth from 1 to 2 to 1 to 0. Text
     * events leave depth unchanged. Throws IllegalStateException if the parser is not on a start
     * tag.
     */
    public final void skipElement(XmlPullParser parser) throws XmlPullParserException, IOException {
        if (parser.getEventType() != XmlPullParser.START_TAG) {
            throw new IllegalStateException();
        } else {
            int depth = 1;

            while (depth != 0) {
                switch (parser.next()) {
                    case XmlPullParser.START_TAG:
                        ++depth;
                        break;
                    case XmlPullParser.END_TAG:
                        --depth;
                }
            }
        }
    }

    public static class PatientLinkData {
        public final String patientJid;
        public final String conversationJid;

        /**
         * The first argument becomes patientJid and the second becomes conversationJid, whatever
         * the parameter names say.
         */
        public PatientLinkData(String patientIdNumber, String patientLinkedRoomId) {
            this.patientJid = patientIdNumber;
            this.conversationJid = patientLinkedRoomId;
        }
    }
}
