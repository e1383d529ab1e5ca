/*
 * Narrows a settings reply packet to an IQ.
 */
package app.conversation.settings;

import io.reactivex.rxjava3.functions.Function;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Packet;

/**
 * The settings reply as the IQ it is.
 */
public final class SettingsResponseMapper implements Function<Packet, IQ> {
    public static final SettingsResponseMapper INSTANCE = new SettingsResponseMapper();

    @Override
    public IQ apply(Packet reply) {
        // A packet that is not an IQ throws ClassCastException; SettingsResponseMatcher accepts
        // only IQs.
        return (IQ) reply;
    }
}
