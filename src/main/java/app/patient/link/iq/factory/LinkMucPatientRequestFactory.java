/*
 * Builds link requests addressed through the current connection's service name.
 */
package app.patient.link.iq.factory;

import app.patient.link.iq.LinkMucPatientRequest;

import org.jivesoftware.smack.Connection;

public class LinkMucPatientRequestFactory {

    public final Connection xmppConnection;

    public LinkMucPatientRequestFactory(Connection xmppConnection) {
        this.xmppConnection = xmppConnection;
    }

    public LinkMucPatientRequest newRequest(String patientUnitId, String conversationId) {
        final String jid = new StringBuilder().append(patientUnitId).append("@patient.")
                .append(xmppConnection.getServiceName())
                .toString();

        final LinkMucPatientRequest linkMucPatientRequest = new LinkMucPatientRequest(jid, conversationId);
        // The request is sent to the patients subdomain, so with example.org the recipient is
        // patients.example.org.
        linkMucPatientRequest.setTo(new StringBuilder("patients.").append(xmppConnection.getServiceName())
                .toString());
        return linkMucPatientRequest;
    }

}
