/*
 * Parses a members query response into a MemberSearchRequest that holds a RosterSearchResult. Each
 * item element inside members is parsed by the RosterItemParser. Any other element, at either
 * level, is passed to ViewUtils.skipElement.
 */
package app.member.service;

import org.jivesoftware.smack.provider.IQProvider;

import app.util2.ViewUtils;
import app.roster.result.MemberSearchRequest;
import app.roster.result.RosterSearchResult;
import app.roster.search4.RosterItemParser;

import com.syvario.uc.service.search.RosterSearchItem;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

import org.jivesoftware.smack.packet.IQ;

public class MemberResultParser implements IQProvider {

	@Override
	public IQ parseIQ(XmlPullParser xpp) throws Exception {
		
		xpp.require(XmlPullParser.START_TAG, "extension:iq:members", "query");
		// This stays null when no members element appears, and parseIQ then returns null.
		MemberSearchRequest iq = null;
		while(xpp.next() != XmlPullParser.END_TAG) {
			if (xpp.getEventType() != XmlPullParser.START_TAG)
				continue;
			// When members appears more than once, only the last one's items are kept, because iq
			// is replaced each time.
			if (xpp.getName().equals("members")) {
				xpp.require(XmlPullParser.START_TAG, null, "members");
				ArrayList<RosterSearchItem> items = new ArrayList<>();
				// This inner loop relies on parseItem and skipElement leaving the parser on their
				// element's end tag. Otherwise the next END_TAG would not be the one that closes
				// members.
				while (xpp.next() != XmlPullParser.END_TAG) {
					if (xpp.getEventType() != XmlPullParser.START_TAG)
						continue;
					if (xpp.getName().equals("item")) {

						RosterSearchItem item = itemParser.parseItem(xpp);
						items.add(item);
					} else {
					 	ViewUtils.skipElement(xpp);
					}
				}
				RosterSearchResult results = new RosterSearchResult(items);
				iq = new MemberSearchRequest(results);
			} else {
			 	ViewUtils.skipElement(xpp);
			}
		}
		
		return iq;
	}
	public final RosterItemParser itemParser;
	public MemberResultParser(RosterItemParser itemParser) {
		this.itemParser = itemParser;
	}
	
}
