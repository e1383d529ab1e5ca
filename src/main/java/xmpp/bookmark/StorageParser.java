/*
 * Parses bookmark storage XML for Smack. parseExtension walks pull events until the storage end
 * tag, turning each url start tag into a y1.c.b.h.b_2 and each conference start tag into a
 * y1.c.b.h.a. Each entry's own inner loop consumes its children up to the matching end tag before
 * the outer loop resumes. The gathered entries end up in a y1.c.b.h.c, which is wrapped in a
 * BookmarkStorageExtension.
 */
package xmpp.bookmark;

import org.jivesoftware.smack.provider.PacketExtensionProvider;

import org.xmlpull.v1.XmlPullParser;

import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smackx.bookmark.Bookmarks;
import y1.c.b.h.c;

public class StorageParser implements PacketExtensionProvider {
  public final Bookmarks.Provider parserFactory;

  public StorageParser() {
    parserFactory = new Bookmarks.Provider();
  }

  // Reads <url> and <conference> entries until the closing storage tag.
  @Override
  public PacketExtension parseExtension(XmlPullParser parser) throws Exception {
    // url entries are added to storage.a and conferences to storage.b, each in document order.
    c storage = new c();
    boolean done = false;
    while (!done) {
      int eventType = parser.next();
      if (eventType == XmlPullParser.START_TAG && "url".equals(parser.getName())) {
        String name = parser.getAttributeValue("", "name");
        String url = parser.getAttributeValue("", "url");
        String rss = parser.getAttributeValue("", "rss");
        // Only the exact lower-case "true" counts; "TRUE", "1" or a missing rss attribute all give
        // false.
        boolean isRss = rss != null && "true".equals(rss);
        y1.c.b.h.b_2 bookmarkedUrl = new y1.c.b.h.b_2(url, name, isRss);
        boolean urlDone = false;
        // Reads up to this entry's closing url tag; shared_bookmark may sit at any depth inside
        // it, and other tags and text are passed over.
        while (!urlDone) {
          int urlEvent = parser.next();
          if (urlEvent == XmlPullParser.START_TAG && "shared_bookmark".equals(parser.getName())) {
            bookmarkedUrl.d = true;
            continue;
          }
          if (urlEvent == XmlPullParser.END_TAG && "url".equals(parser.getName())) {
            urlDone = true;
          }
        }
        storage.a.add(bookmarkedUrl);
        continue;
      }
      if (eventType == XmlPullParser.START_TAG && "conference".equals(parser.getName())) {
        String name = parser.getAttributeValue("", "name");
        String autojoin = parser.getAttributeValue("", "autojoin");
        String jid = parser.getAttributeValue("", "jid");
        y1.c.b.h.a conference = new y1.c.b.h.a(jid);
        conference.a = name;
        // Boolean.valueOf gives true only for "true" in any letter case; a missing autojoin
        // attribute gives false.
        conference.b = Boolean.valueOf(autojoin);
        boolean conferenceDone = false;
        while (!conferenceDone) {
          int conferenceEvent = parser.next();
          if (conferenceEvent == XmlPullParser.START_TAG && "nick".equals(parser.getName())) {
            // nextText leaves the parser on the nick end tag, which the closing check ignores; a
            // second nick replaces the first.
            conference.d = parser.nextText();
            continue;
          }
          if (conferenceEvent == XmlPullParser.START_TAG && "password".equals(parser.getName())) {
            conference.e = parser.nextText();
            continue;
          }
          if (conferenceEvent == XmlPullParser.START_TAG && "shared_bookmark".equals(parser.getName())) {
            conference.f = true;
            continue;
          }
          if (conferenceEvent == XmlPullParser.END_TAG && "conference".equals(parser.getName())) {
            conferenceDone = true;
          }
        }
        storage.b.add(conference);
        continue;
      }
      // Other events at this level, such as text or unknown tags, fall through and the loop reads
      // on.
      if (eventType == XmlPullParser.END_TAG && "storage".equals(parser.getName())) {
        done = true;
      }
    }
    return new BookmarkStorageExtension(storage);
  }
}
