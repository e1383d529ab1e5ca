/*
 * Parses an incoming media element into a MediaInfo and wraps it in a MediaIq. Only creator-jid,
 * patient-jid, mime, uuid, thumbnail-mime and created-at are read, so the action and sids stay
 * null. The text of any other child is consumed and ignored.
 */
package app.media.iq;

import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.jxmpp.util.XmppDateTime;

public class MediaParser implements IQProvider {
@Override
public IQ parseIQ(XmlPullParser xpp) throws Exception
{
	xpp.require(XmlPullParser.START_TAG, "extension:iq:media", "media");
	MediaInfo info = new MediaInfo();
	// The loop assumes flat children: nextText reads each child up to its end tag, so the next
	// END_TAG reached closes media itself. A child that contains nested elements makes nextText
	// throw.
	while (xpp.next() != XmlPullParser.END_TAG) {
		if(xpp.getEventType() == XmlPullParser.START_TAG) {
			String name = xpp.getName();
			String value = xpp.nextText();
			switch (name) {
				case "creator-jid" : info.creatorJid = value; break;
				case "patient-jid" : info.patientJid = value; break;
				case "mime" : info.mime = value; break;
				// A malformed uuid throws IllegalArgumentException, and parseIQ passes it on.
				case "uuid" : info.uuid = UUID.fromString(value); break;
				case "thumbnail-mime": info.thumbnailMime = value; break;
				case "created-at": {
					info.createdAt = XmppDateTime.parseDate(value); break;
				}

			}

		}
	}
	return new MediaIq(info);
}

}
