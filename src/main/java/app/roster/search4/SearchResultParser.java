/*
 * Smack IQ provider that reads a search query result in the extension:iq:search namespace into
 * RosterSearchResults. It reads the complete attribute, hands each item child to the shared
 * RosterItemParser, records whether a categorize child appeared, and skips every other element.
 */
package app.roster.search4;

import org.jivesoftware.smack.provider.IQProvider;

import org.jivesoftware.smack.packet.IQ;

import app.util2.ViewUtils;
import app.search.extension.RosterSearchResults;

import com.syvario.uc.service.search.RosterSearchItem;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SearchResultParser implements IQProvider {
    public final RosterItemParser itemParser;

    public SearchResultParser(RosterItemParser rosterItemParser) {
        this.itemParser = rosterItemParser;
    }

    @Override
    public IQ parseIQ(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        xmlPullParser.require(XmlPullParser.START_TAG, "extension:iq:search", "query");
        ArrayList<RosterSearchItem> arrayList = new ArrayList<>();
        boolean categorized = false;
        // complete defaults to true when the attribute is absent. Once the attribute is present,
        // only the value true in any letter case keeps it true.
        boolean complete = true;
        for (int i = 0; i < xmlPullParser.getAttributeCount(); i++) {
            if (xmlPullParser.getAttributeName(i).equals("complete")) {
                complete = Boolean.parseBoolean(xmlPullParser.getAttributeValue(i));
            }
        }
        while (xmlPullParser.next() != XmlPullParser.END_TAG) {
            if (xmlPullParser.getEventType() == XmlPullParser.START_TAG) {
                String name = xmlPullParser.getName();
                if (name.equals("item")) {
                    // parseItem returns on the item's end tag, so the next call to next in this
                    // loop moves on to the following sibling instead of ending the query early.
                    arrayList.add(this.itemParser.parseItem(xmlPullParser));
                } else if (name.equals("categorize")) {
                    xmlPullParser.require(XmlPullParser.START_TAG, null, "categorize");
                    while (xmlPullParser.next() != XmlPullParser.END_TAG) {
                        if (xmlPullParser.getEventType() == XmlPullParser.START_TAG) {
                            ViewUtils.skipElement(xmlPullParser);
                        }
                    }
                    // The children of the categorize element are not read; only the fact that the
                    // element appeared is reported, as the categorized flag.
                    categorized = true;
                } else {
                    ViewUtils.skipElement(xmlPullParser);
                }
            }
        }
        return new RosterSearchResults(complete, categorized, arrayList);
    }
}
