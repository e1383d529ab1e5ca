package app.patient.link.iq.factory;

import app.patient.link.iq.LinkMucPatientRequest;

import xmpp.reconnect.t;

public class LinkMucPatientRequestFactory {

    public final t xmppConnection;

    public LinkMucPatientRequestFactory(t xmppConnection) {
        this.xmppConnection = xmppConnection;
    }

    public LinkMucPatientRequest newRequest(String patientUnitId, String conversationId) {
        final String jid = new StringBuilder().append(patientUnitId).append("@patient.")
                .append(xmppConnection.o_2.b_4)
                .toString();

        final LinkMucPatientRequest linkMucPatientRequest = new LinkMucPatientRequest(jid, conversationId);
        // The request is addressed to the "patients." service on the same domain.
        linkMucPatientRequest.c_3 = new StringBuilder("patients.").append(xmppConnection.o_2.b_4)
                .toString();
        return linkMucPatientRequest;
    }

}
