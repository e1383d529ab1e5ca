/*
 * IQ that carries parsed roster search results; its child XML is null, so it adds no child element
 * when serialized.
 */
package app.roster.result;

import org.jivesoftware.smack.packet.IQ;

public class MemberSearchRequest extends IQ {

    public final RosterSearchResult results;

    public MemberSearchRequest(RosterSearchResult results) {
        this.results = results;
    }

    @Override
    public final String getChildElementXML() {
        return null;
    }
}
