package app.auth.token2;

import app.alert2.ServiceName;

import org.jivesoftware.smack.packet.IQ;

/**
 * Empty result that acknowledges a token the service pushed with an IQ set; it carries the id of
 * that set.
 */
public class TokenAuthResponse extends IQ {

    public TokenAuthResponse(ServiceName service, String packetId) {
        setType(IQ.Type.RESULT);
        setTo(service.getName());
        setPacketID(packetId);
    }

    @Override
    public String getChildElementXML() {
        return null;
    }
}
