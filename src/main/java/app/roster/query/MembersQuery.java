/*
 * Smack IQ for a member search. The packet id comes from the caller, and the child XML names the
 * members namespace, the subclass's type in lower case and the XML-escaped term.
 */
package app.roster.query;

import java.util.Locale;

import org.jivesoftware.smack.util.StringUtils;
import org.jivesoftware.smack.packet.IQ;

public abstract class MembersQuery extends IQ {
	public final String term;
	
	public MembersQuery(String id, String term) {
		this.setPacketID(id);
		this.term = term;
	}
	
	public enum MemberType {
		GROUP,
		UNIT,
		PATIENT
	}

	public abstract MemberType getMemberType();
	
	@Override
	public final String getChildElementXML() {
		// Locale.ROOT keeps the lowercase type fixed under any device locale; for GROUP and term
		// a&b this yields <members type="group" term="a&amp;b" />.
		return  new StringBuilder("<query xmlns=\"extension:iq:members\"><members type=\"")
                .append(getMemberType().toString().toLowerCase(Locale.ROOT))
                .append("\" term=\"")
                .append((Object) StringUtils.escapeForXML(term))
                .append("\" /></query>").toString();
	}
}
