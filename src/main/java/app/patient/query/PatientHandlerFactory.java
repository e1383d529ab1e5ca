/*
 * Dagger factory that builds a new PatientLinkService around the injected XmppServiceConnection on
 * each get() call, so services share a connection only if the provider returns the same one.
 */
package app.patient.query;

import app.service.connection.XmppServiceConnection;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PatientHandlerFactory implements Factory<PatientLinkService> {
    public final Provider<XmppServiceConnection> connectionProvider;

    public PatientHandlerFactory(Provider<XmppServiceConnection> connectionProvider) {
        this.connectionProvider = connectionProvider;
    }

    @Override
    public PatientLinkService get() {
        return new PatientLinkService((XmppServiceConnection) connectionProvider.get());
    }
}
