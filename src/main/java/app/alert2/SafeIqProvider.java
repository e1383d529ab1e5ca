/*
 * Wraps another Smack IQ provider. Any exception the wrapped provider throws while parsing is
 * logged with the wrapped class's name and turned into a null result, so it does not reach the
 * caller.
 */
package app.alert2;

import app.log.Logger2;

import org.xmlpull.v1.XmlPullParser;

import org.jivesoftware.smack.packet.IQ;

public class SafeIqProvider implements org.jivesoftware.smack.provider.IQProvider {
    public final org.jivesoftware.smack.provider.IQProvider delegate;

    public SafeIqProvider(org.jivesoftware.smack.provider.IQProvider delegate) {
        this.delegate = delegate;
    }

    @Override
    public IQ parseIQ(XmlPullParser parser) {
        try {
            return delegate.parseIQ(parser);
        } catch (Exception e) {
            Logger2.getInstance().error("SafeIqProvider", "Error while processing packet for " + delegate.getClass().getName(), e);
            return null;
        }
    }
}
