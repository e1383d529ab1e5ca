package app.patient.details.iq;

import y1.c.a.e1.o;
import y1.c.a.x0.g;

/**
 * A Request Packet that requests details on a patient.
 */
public class PatientDetailsRequestIq extends g {

    /**
     * The patients jid.
     */
    public final String jid;

    public PatientDetailsRequestIq(final String jid) {
        this.jid = jid;
    }

    @Override
    public String i() {
        // The jid passes through o.f before it is placed in the attribute value.
        return "<query xmlns=\"extension:iq:patient-details\">" +
                "<item jid=\"" + o.f(jid) + "\"/>" +
                "</query>";
    }
}
