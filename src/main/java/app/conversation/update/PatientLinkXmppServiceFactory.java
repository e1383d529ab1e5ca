package app.conversation.update;

import app.patient.link.iq.factory.LinkMucPatientRequestFactory;

import xmpp.reconnect.t0;

public final class PatientLinkXmppServiceFactory implements n1.a.c {

    public final r1.a.a<t0> xmppConnectionProvider;
    public final r1.a.a<LinkPatientConfig> linkConfigProvider;
    public final r1.a.a<LinkMucPatientRequestFactory> iqFactoryProvider;

    public PatientLinkXmppServiceFactory(
            r1.a.a<t0> xmppConnectionProvider,
            r1.a.a<LinkPatientConfig> linkConfigProvider,
            r1.a.a<LinkMucPatientRequestFactory> iqFactoryProvider) {

        this.xmppConnectionProvider = xmppConnectionProvider;
        this.linkConfigProvider = linkConfigProvider;
        this.iqFactoryProvider = iqFactoryProvider;
    }

    @Override
    public Object get() {
        // Every call creates a new service that takes one instance from each provider.
        return new PatientLinkXmppService(
                xmppConnectionProvider.get(),
                linkConfigProvider.get(),
                iqFactoryProvider.get());
    }
}
