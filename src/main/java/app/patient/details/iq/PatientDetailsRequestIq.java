package app.patient.details.iq;

import org.jivesoftware.smack.util.StringUtils;
import org.jivesoftware.smack.packet.IQ;

/**
 * A Request Packet that requests details on a patient.
 */
public class PatientDetailsRequestIq extends IQ {

    /**
     * The patients jid.
     */
    public final String jid;

    public PatientDetailsRequestIq(final String jid) {
        this.jid = jid;
    }

    @Override
    public String getChildElementXML() {
        // The jid passes through o.f before it is placed in the attribute value.
        return "<query xmlns=\"extension:iq:patient-details\">" +
                "<item jid=\"" + StringUtils.escapeForXML(jid) + "\"/>" +
                "</query>";
    }
}
