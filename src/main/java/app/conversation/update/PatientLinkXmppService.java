/*
 * Bundles the connection, the link configuration and the link request factory used to send
 * link-patient IQs. PatientRequestHandler and PatientLinkJoinListener read its public fields
 * directly to check connectivity and to build requests.
 */
package app.conversation.update;

import app.patient.link.iq.factory.LinkMucPatientRequestFactory;

import xmpp.reconnect.t0;

public class PatientLinkXmppService {

    /** {@link t0} connection to the XMPP server. */
    public final t0 xmppConnection;
    /** {@link LinkPatientConfig} linkConfig. */
    public final LinkPatientConfig linkConfig;
    /** {@link LinkMucPatientRequestFactory} iqFactory. */
    public final LinkMucPatientRequestFactory iqFactory;

    public PatientLinkXmppService(
            final t0 xmppConnection,
            final LinkPatientConfig linkConfig,
            final LinkMucPatientRequestFactory iqFactory) {

        this.xmppConnection = xmppConnection;
        this.linkConfig = linkConfig;
        this.iqFactory = iqFactory;
    }
}
