/*
 * Holds the patient jid and conversation jid carried by a link result. It cannot be turned back
 * into XML.
 */
package app.patient.link.iq;

import org.jivesoftware.smack.packet.IQ;

public class LinkMucPatientResponse extends IQ {

    public final String jid;

    public final String conversationJid;

    public LinkMucPatientResponse(String jid, String conversationJid) {
        this.jid = jid;
        this.conversationJid = conversationJid;
    }

    @Override
    public String getChildElementXML() {
        // Serialising a response is rejected with a RuntimeException.
        throw new RuntimeException("Attempted to get xml of a response iq.");
    }

}
