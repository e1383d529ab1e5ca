/*
 * Parses the server's patient-details reply into a PatientDetailsResultIq. Parsing starts on the
 * "query" start tag in the patient-details namespace. It reads each "items" element's jid
 * attribute and turns each nested "item" into an Attribute of label, text value and visibility.
 * Any other element is skipped by counting depth. The result carries the PatientDetails built from
 * the last "items" element, or null when no such element appears.
 */
package app.patient.details;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.conversation.detail.Attribute;
import app.conversation.detail.PatientDetails;
import app.patient.details.iq.PatientDetailsResultIq;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;

/**
 * Parser for {@link PatientDetailsResultIq}.
 */
public class PatientDetailsIqParser implements IQProvider {

    @Override
    public IQ parseIQ(final XmlPullParser parser) throws Exception {
        // Stays null when the query has no "items" child, and PatientDetailsResultIq is then built
        // with null details.
        PatientDetails patientDetails = null;

        parser.require(XmlPullParser.START_TAG, "extension:iq:patient-details", "query");
        // Ends at the end tag of "query", since every child is consumed up to its own end tag
        // first. Text and other non-start events are passed over by the continue.
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if (name.equals("items")) {
                parser.require(XmlPullParser.START_TAG, null, "items");
                ArrayList<Attribute> attributes = new ArrayList<>();
                // A missing jid attribute leaves an empty string rather than null.
                String jid = "";
                for (int i = 0; i < parser.getAttributeCount(); i++) {
                    if (parser.getAttributeName(i).equals("jid")) {
                        jid = parser.getAttributeValue(i);
                    }
                }
                // Loops until the end tag of "items". nextText leaves each "item" on its own end
                // tag, so that tag does not stop this loop early.
                while (parser.next() != XmlPullParser.END_TAG) {
                    if (parser.getEventType() != XmlPullParser.START_TAG) {
                        continue;
                    }
                    if (parser.getName().equals("item")) {
                        parser.require(XmlPullParser.START_TAG, null, "item");
                        String label = "";
                        boolean isHidden = false;

                        for (int i = 0; i < parser.getAttributeCount(); i++) {
                            String attribute = parser.getAttributeName(i);
                            switch (attribute) {
                                case "label":
                                    label = parser.getAttributeValue(i);
                                    break;
                                case "hidden":
                                    // Only the text "true", in any letter case, marks an item
                                    // hidden. "TRUE" gives HIDDEN, while "yes", "1" or a missing
                                    // attribute give VISIBLE.
                                    isHidden = "true".equalsIgnoreCase(parser.getAttributeValue(i));
                                    break;
                            }
                        }

                        // nextText returns the element's text and moves to its end tag, and it
                        // throws XmlPullParserException if the item contains child elements. For
                        // example, <item label="Ward" hidden="true">4B</item> becomes
                        // Attribute("Ward", "4B", HIDDEN).
                        String value = parser.nextText();

                        Attribute.Visibility visibility = isHidden ? Attribute.Visibility.HIDDEN : Attribute.Visibility.VISIBLE;
                        attributes.add(new Attribute(label, value, visibility));
                    } else {
                        skipElement(parser);
                    }
                }
                // A later "items" element replaces any earlier result instead of merging its
                // attributes into it.
                patientDetails = new PatientDetails(jid, attributes);
            } else {
                skipElement(parser);
            }
        }
        return new PatientDetailsResultIq(patientDetails);
    }

    /**
     * Skip over an element without processing it. If encounters {@link XmlPullParser#START_TAG} while skipping,
     * procces all tags contained in that tag.
     *
     * @param parser {@link XmlPullParser} parser used for proccessing text.
     * @throws XmlPullParserException If unexpected text is found.
     * @throws IOException            If there is an issue reading text.
     */
    public final void skipElement(final XmlPullParser parser) throws XmlPullParserException, IOException {
        // Guards the precondition that the parser sits on a start tag; otherwise the depth count
        // would begin out of step with the element being skipped.
        if (parser.getEventType() != XmlPullParser.START_TAG) {
            throw new IllegalStateException();
        }
        int depth = 1;
        while (depth != 0) {
            switch (parser.next()) {
                case XmlPullParser.END_TAG:
                    depth--;
                    break;
                case XmlPullParser.START_TAG:
                    depth++;
                    break;
            }
        }
    }
}
