package app.patient.query;

import app.service.connection.XmppServiceConnection;

import n1.a.c;
import r1.a.a;

/**
 * Despite its name, this factory builds a PatientLinkService, not a PatientService.
 */
public final class PatientHandlerFactory implements c<PatientLinkService> {
    public final a<XmppServiceConnection> connectionProvider;

    public PatientHandlerFactory(a<XmppServiceConnection> connectionProvider) {
        this.connectionProvider = connectionProvider;
    }

    @Override
    public PatientLinkService get() {
        return new PatientLinkService((XmppServiceConnection) connectionProvider.get());
    }
}
