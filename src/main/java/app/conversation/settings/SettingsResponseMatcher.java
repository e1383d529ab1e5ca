package app.conversation.settings;

import app.conversation.settings.request.SettingsRequest;

import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Packet;

/**
 * Accepts the reply to the settings request: an IQ result or error with the request's packet id.
 */
public final class SettingsResponseMatcher implements PacketFilter {
    public final SettingsRequest request;

    public SettingsResponseMatcher(SettingsRequest request) {
        this.request = request;
    }

    @Override
    public boolean accept(Packet packet) {
        return packet instanceof IQ && request.getPacketID().equals(packet.getPacketID())
                && (((IQ) packet).getType() == IQ.Type.RESULT || ((IQ) packet).getType() == IQ.Type.ERROR);
    }
}
