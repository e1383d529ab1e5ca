/*
 * Builds a set-type IQ that asks to link a patient id to a conversation, and serialises both
 * values as attributes of a single item element.
 */
package app.patient.link.iq;

import org.jivesoftware.smack.util.StringUtils;
import org.jivesoftware.smack.packet.IQ;

public class LinkMucPatientRequest extends IQ {

    public final String jid;

    public final String conversationJid;

    public LinkMucPatientRequest(String jid, String conversationJid) {
        this.jid = jid;
        this.conversationJid = conversationJid;

        // The type is fixed at construction, so every request is sent as a SET.
        setType(IQ.Type.SET);
    }

    @Override
    public String getChildElementXML() {
        // Both values are XML-escaped; a jid of a&b is written as a&amp;b inside the jid
        // attribute.
        return new StringBuilder("<query xmlns=\"extension:iq:link-muc-patient\"><item jid=\"")
                .append(StringUtils.escapeForXML(jid))
                .append("\" conversation=\"")
                .append(StringUtils.escapeForXML(conversationJid))
                .append("\" /></query>")
                .toString();
    }

}
