package app.alert2;

import app.log.Logger2;

import org.xmlpull.v1.XmlPullParser;

import y1.c.a.x0.g;

/**
 * Logs any failure from the delegate and returns null, so one bad packet does not propagate the
 * exception.
 */
public class SafeIqProvider implements y1.c.a.z0.a {
    public final y1.c.a.z0.a delegate;

    public SafeIqProvider(y1.c.a.z0.a delegate) {
        this.delegate = delegate;
    }

    @Override
    public g b(XmlPullParser parser) {
        try {
            return delegate.b(parser);
        } catch (Exception e) {
            Logger2.getInstance().error("SafeIqProvider", "Error while processing packet for " + delegate.getClass().getName(), e);
            return null;
        }
    }
}
