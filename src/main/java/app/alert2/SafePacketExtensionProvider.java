package app.alert2;

import app.log.Logger2;

import org.xmlpull.v1.XmlPullParser;

import y1.c.a.x0.l;

/**
 * Like SafeIqProvider, for extensions: any delegate exception is logged and becomes a null result.
 */
public class SafePacketExtensionProvider implements y1.c.a.z0.b_2 {
    public final y1.c.a.z0.b_2 delegate;

    public SafePacketExtensionProvider(y1.c.a.z0.b_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public l a(XmlPullParser parser) {
        try {
            return delegate.a(parser);
        } catch (Exception e) {
            Logger2.getInstance().error("SafePacketExtensionProv", "Error while processing packet extension for " + delegate.getClass().getName(), e);
            return null;
        }
    }
}
