/*
 * Turns a preferences element into a PreferencesTag. The font-size text is matched against each
 * FontSize value ignoring case, and the two custom-tab texts become InboxMode values through a
 * ConversationTypeParser; other children go to ViewUtils.skipElement. The parser must sit on the
 * preferences start tag, and any setting that is not found stays null.
 */
package app.query.xml;

import app.alert.parse.ConversationTypeParser;
import app.xmpp.parse.StringParser;
import app.engage.query.FontSize;
import app.engage.query.PreferencesTag;
import app.inbox.InboxMode;
import app.util2.ViewUtils;
import org.xmlpull.v1.XmlPullParser;

public class ParameterContainer {
    public final StringParser stringParameters = new StringParser();
    public final ConversationTypeParser secondaryParameters = new ConversationTypeParser();

    /**
     * Reads the service config's `preferences` element, as the settings queries write it:
     * `font-size` (medium, large), `custom-tab-1` and `custom-tab-2` (the inbox tabs' folders).
     */
    public PreferencesTag parsePreferences(XmlPullParser parser) throws Exception {
        FontSize fontSize = null;
        InboxMode customTab1 = null;
        InboxMode customTab2 = null;
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) continue;
            switch (parser.getName()) {
                case FontSize.tag:
                    String size = stringParameters.parse(parser.nextText());
                    for (FontSize value : FontSize.values()) {
                        // The loop has no break, so the last matching value wins; text that
                        // matches no value leaves fontSize as it was, which is null unless an
                        // earlier font-size child set it.
                        if (value.getValue().equalsIgnoreCase(size)) fontSize = value;
                    }
                    break;
                case "custom-tab-1":
                    // A repeated custom-tab child replaces the earlier value.
                    customTab1 = secondaryParameters.parse(parser.nextText());
                    break;
                case "custom-tab-2":
                    customTab2 = secondaryParameters.parse(parser.nextText());
                    break;
                default:
                    ViewUtils.skipElement(parser);
            }
        }
        return new PreferencesTag(fontSize, customTab1, customTab2);
    }

}
