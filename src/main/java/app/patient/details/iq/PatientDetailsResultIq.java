package app.patient.details.iq;

import app.conversation.detail.PatientDetails;

import org.jivesoftware.smack.packet.IQ;

/**
 * A Result packet from the XMPP package that contains information relating to a patient.
 */
public class PatientDetailsResultIq extends IQ {

    /** {@link PatientDetails} carried by this result. */
    public final PatientDetails patientDetails;

    public PatientDetailsResultIq(final PatientDetails patientDetails) {
        this.patientDetails = patientDetails;
    }

    @Override
    public String getChildElementXML() {
        // Returns null for the child XML, because this packet is only built from parsed input.
        return null;
    }
}
