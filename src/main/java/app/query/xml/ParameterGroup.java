/*
 * Turns a telephony element into a TelephonyTag, keeping the text of its direct-access-number
 * child and passing every other child to ViewUtils.skipElement.
 */
package app.query.xml;

import app.engage.query.TelephonyTag;
import app.util2.ViewUtils;

import org.xmlpull.v1.XmlPullParser;

/**
 * Reads the service config's `telephony` element: its `direct-access-number` child.
 */
public class ParameterGroup {
    public TelephonyTag parseTelephony(XmlPullParser parser) throws Exception {
        String directAccessNumber = null;
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) continue;
            if ("direct-access-number".equals(parser.getName())) {
                // A repeated direct-access-number child overwrites the earlier one; with none, the
                // tag gets null.
                directAccessNumber = parser.nextText();
            } else {
                ViewUtils.skipElement(parser);
            }
        }
        return new TelephonyTag(directAccessNumber);
    }
}
