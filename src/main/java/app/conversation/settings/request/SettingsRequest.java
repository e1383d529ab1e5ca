package app.conversation.settings.request;

import app.engage.query.QueryBuilder2;

import org.jivesoftware.smack.packet.IQ;

import java.util.Collections;

/**
 * The settings query (as the vendor's settings IQ, without preferences) sent to the server itself;
 * the version attribute is left out when null.
 */
public class SettingsRequest extends QueryBuilder2 {
    public SettingsRequest(String to, IQ.Type type, String version) {
        super(Collections.<String, String>emptyMap(), version);
        setTo(to);
        setType(type);
    }
}
