/*
 * Dagger factory that creates a new PatientLinkXmppService on each get() call. It takes the
 * connection, the link configuration and the IQ request factory from their providers at that
 * moment.
 */
package app.conversation.update;

import app.patient.link.iq.factory.LinkMucPatientRequestFactory;

import xmpp.reconnect.t0;

public final class PatientLinkXmppServiceFactory implements dagger.internal.Factory {

    public final javax.inject.Provider<t0> xmppConnectionProvider;
    public final javax.inject.Provider<LinkPatientConfig> linkConfigProvider;
    public final javax.inject.Provider<LinkMucPatientRequestFactory> iqFactoryProvider;

    public PatientLinkXmppServiceFactory(
            javax.inject.Provider<t0> xmppConnectionProvider,
            javax.inject.Provider<LinkPatientConfig> linkConfigProvider,
            javax.inject.Provider<LinkMucPatientRequestFactory> iqFactoryProvider) {

        this.xmppConnectionProvider = xmppConnectionProvider;
        this.linkConfigProvider = linkConfigProvider;
        this.iqFactoryProvider = iqFactoryProvider;
    }

    @Override
    public Object get() {
        // Provider values are passed in constructor order without null checks. Repeated get()
        // calls give distinct service objects even when the providers return shared instances.
        return new PatientLinkXmppService(
                xmppConnectionProvider.get(),
                linkConfigProvider.get(),
                iqFactoryProvider.get());
    }
}
