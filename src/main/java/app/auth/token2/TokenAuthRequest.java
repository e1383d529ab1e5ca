package app.auth.token2;

import app.alert2.ServiceName;

import org.jivesoftware.smack.packet.IQ;

/**
 * Asks the service for an authentication token (namespace vcra:xmpp:token-auth:0); the reply is a
 * TokenAuthResult.
 */
public class TokenAuthRequest extends IQ {

    public TokenAuthRequest(ServiceName service) {
        setType(IQ.Type.GET);
        setTo(service.getName());
    }

    @Override
    public String getChildElementXML() {
        return "<query xmlns=\"vcra:xmpp:token-auth:0\"/>";
    }
}
