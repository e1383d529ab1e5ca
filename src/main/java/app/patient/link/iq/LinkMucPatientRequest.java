package app.patient.link.iq;

import y1.c.a.e1.o;
import y1.c.a.x0.g;

/**
 * IQ that links a patient jid to a conversation on the server.
 */
public class LinkMucPatientRequest extends g {

    public final String jid;

    public final String conversationJid;

    public LinkMucPatientRequest(String jid, String conversationJid) {
        this.jid = jid;
        this.conversationJid = conversationJid;

        j_2 = g.c.c;
    }

    @Override
    public String i() {
        // Both attribute values pass through o.f before being placed inside the quoted attributes
        // of the query element.
        return new StringBuilder("<query xmlns=\"extension:iq:link-muc-patient\"><item jid=\"")
                .append(o.f(jid))
                .append("\" conversation=\"")
                .append(o.f(conversationJid))
                .append("\" /></query>")
                .toString();
    }

}
