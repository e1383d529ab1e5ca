package app.patient.query;

import app.service.connection.XmppServiceConnection;

import n1.a.c;
import r1.a.a;

/**
 * Builds a new PatientService on each get, taking the connection from the injected provider.
 */
public final class PatientServiceFactory implements c<PatientService> {
    public final a<XmppServiceConnection> connectionProvider;

    public PatientServiceFactory(a<XmppServiceConnection> connectionProvider) {
        this.connectionProvider = connectionProvider;
    }

    @Override
    public PatientService get() {
        return new PatientService((XmppServiceConnection) connectionProvider.get());
    }
}
