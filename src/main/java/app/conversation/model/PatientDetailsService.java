package app.conversation.model;

import app.patient.details.iq.factory.PatientDetailsIqFactory;

import xmpp.reconnect.t0;

/**
 * {@link PatientDetailsService} class for getting Patient Details.
 */
public class PatientDetailsService {

    /** {@link t0} connection to the XMPP server. */
    public final t0 xmppConnection;
    /** {@link PatientDetailsIqFactory} detailsIqFactory. */
    public final PatientDetailsIqFactory detailsIqFactory;

    /**
     * Holds the XMPP connection and the IQ factory that are used together to request patient
     * details.
     */
    public PatientDetailsService(final t0 xmppConnection,
                                 final PatientDetailsIqFactory detailsIqFactory) {
        this.xmppConnection = xmppConnection;
        this.detailsIqFactory = detailsIqFactory;
    }
}
