package app.query.xml;

import app.engage.query.BookmarksTag;
import app.util2.ViewUtils;

import org.xmlpull.v1.XmlPullParser;

/**
 * Reads the service config's `bookmarks` element: how many alerts (`maximum-alerts`) and ad-hoc
 * conversations (`maximum-adhocs`) may be kept; an absent or non-numeric limit means no limit.
 */
public class ParameterBase {
    public BookmarksTag parseBookmarks(XmlPullParser parser) throws Exception {
        BookmarksTag bookmarks = new BookmarksTag(Integer.MAX_VALUE, Integer.MAX_VALUE);
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) continue;
            String name = parser.getName();
            if ("maximum-alerts".equals(name) || "maximum-adhocs".equals(name)) {
                Integer limit = new app.xmpp.parse.DataParser().parse(parser.nextText());
                if (limit != null && "maximum-alerts".equals(name)) bookmarks.setMaximumAlerts(limit);
                if (limit != null && "maximum-adhocs".equals(name)) bookmarks.setMaximumAdhocs(limit);
            } else {
                ViewUtils.skipElement(parser);
            }
        }
        return bookmarks;
    }
}
