/*
 * Parses an out-of-band data element by pulling events until the element closes, and keeps the
 * text of its url child.
 */
package app.media.parser;

import app.media.iq.OutOfBandExtension;

import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.provider.PacketExtensionProvider;
import org.xmlpull.v1.XmlPullParser;

/**
 * Reads an out-of-band data element (XEP-0066, {@code <x xmlns="jabber:x:oob"><url>..</url></x>})
 * into an OutOfBandExtension; elements other than url are skipped.
 */
public class OobParser implements PacketExtensionProvider {
  @Override
  public PacketExtension parseExtension(XmlPullParser parser) throws Exception {
    String url = null;
    // This is the depth of the enclosing x element, so the loop ends at its matching end tag and
    // not at a nested one.
    int depth = parser.getDepth();
    while (true) {
      int event = parser.next();
      if (event == XmlPullParser.START_TAG && "url".equals(parser.getName())) {
        // nextText consumes the url's end tag. If there are several url elements the last one
        // wins, and with none, url stays null.
        url = parser.nextText();
      } else if (event == XmlPullParser.END_TAG && parser.getDepth() == depth) {
        break;
      } else if (event == XmlPullParser.END_DOCUMENT) {
        // Stops on truncated input rather than looping forever.
        break;
      }
    }
    return new OutOfBandExtension(url);
  }
}
