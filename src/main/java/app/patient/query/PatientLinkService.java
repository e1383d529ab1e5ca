package app.patient.query;

import app.service.connection.XmppServiceConnection;

/**
 * The patient-link side of the service connection that conversation code is handed; it holds the
 * connection to the XMPP service.
 */
public class PatientLinkService {
    public final XmppServiceConnection connection;

    public PatientLinkService(XmppServiceConnection connection) {
        this.connection = connection;
    }
}
