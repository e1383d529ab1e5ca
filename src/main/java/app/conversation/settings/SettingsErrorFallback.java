package app.conversation.settings;

import app.engage.query.ServiceConfig;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.functions.Function;

import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.IQ;

/**
 * The settings in the reply; an error reply gives none, so the settings in force stay as they are.
 * A reply that holds no settings fails.
 */
public final class SettingsErrorFallback implements Function<IQ, MaybeSource<ServiceConfig>> {
    public static final SettingsErrorFallback INSTANCE = new SettingsErrorFallback();

    @Override
    public MaybeSource<ServiceConfig> apply(IQ reply) {
        if (reply instanceof ServiceConfig) {
            return Maybe.just((ServiceConfig) reply);
        }
        if (reply.getType() == IQ.Type.ERROR) {
            return Maybe.empty();
        }
        return Maybe.error(new XMPPException("The settings reply " + reply.getPacketID() + " holds no settings"));
    }
}
