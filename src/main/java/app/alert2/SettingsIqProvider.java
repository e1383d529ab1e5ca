/*
 * Routes an IQ to one of three parsers based on the type and version attributes of the current
 * element. All attributes are read first, and then the chosen parser continues from the same
 * parser position.
 */
package app.alert2;

import app.engage.facility.UnitsResponseParser;
import app.query.xml.QueryParser;

import org.xmlpull.v1.XmlPullParser;

import org.jivesoftware.smack.packet.IQ;

public class SettingsIqProvider implements org.jivesoftware.smack.provider.IQProvider {

    public final UnitsResponseParser unitsParser;
    public final QueryParser settingsParser;
    public final QueryParser settingsV11Parser;

    public SettingsIqProvider(UnitsResponseParser unitsParser, QueryParser settingsParser, QueryParser settingsV11Parser) {
        this.unitsParser = unitsParser;
        this.settingsParser = settingsParser;
        this.settingsV11Parser = settingsV11Parser;
    }

    @Override
    public IQ parseIQ(XmlPullParser parser) throws Exception {
        int attributeCount = parser.getAttributeCount();
        // With no type attribute, the IQ matches neither branch and yields null. A missing version
        // counts as 1.0, which selects the original settings parser.
        String type = "", version = "1.0";
        for (int i = 0; i < attributeCount; i++) {
            String attrName = parser.getAttributeName(i);
            String attrValue = parser.getAttributeValue(i);
            // Unknown attribute names are ignored, and a repeated name keeps its last value.
            switch (attrName) {
                case "type":
                    type = attrValue;
                    break;
                case "version":
                    version = attrValue;
                    break;
            }
        }

        // The type match ignores case, but the version must equal "1.1" exactly. For example,
        // type="Settings" version="1.1" goes to settingsV11Parser, while version="1.10" or "2.0"
        // falls back to settingsParser.
        if (type.equalsIgnoreCase("settings")) {
            if ("1.1".equals(version)) {
                return settingsV11Parser.parseIQ(parser);
            }

            return settingsParser.parseIQ(parser);
        }

        if (type.equalsIgnoreCase("units")) {
            return unitsParser.parseIQ(parser);
        }

        return null;
    }
}
