/*
 * Dagger factory that creates a new PatientService around the connection from its provider on
 * every get() call.
 */
package app.patient.query;

import app.service.connection.XmppServiceConnection;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PatientServiceFactory implements Factory<PatientService> {
    public final Provider<XmppServiceConnection> connectionProvider;

    public PatientServiceFactory(Provider<XmppServiceConnection> connectionProvider) {
        this.connectionProvider = connectionProvider;
    }

    @Override
    public PatientService get() {
        return new PatientService((XmppServiceConnection) connectionProvider.get());
    }
}
