/*
 * Wraps another Smack packet extension provider. Any exception from its parseExtension is logged
 * with the wrapped class name and replaced by a null extension, so a failing provider does not
 * pass its exception on to the caller.
 */
package app.alert2;

import app.log.Logger2;

import org.xmlpull.v1.XmlPullParser;

import org.jivesoftware.smack.packet.PacketExtension;

public class SafePacketExtensionProvider implements org.jivesoftware.smack.provider.PacketExtensionProvider {
    public final org.jivesoftware.smack.provider.PacketExtensionProvider delegate;

    public SafePacketExtensionProvider(org.jivesoftware.smack.provider.PacketExtensionProvider delegate) {
        this.delegate = delegate;
    }

    @Override
    public PacketExtension parseExtension(XmlPullParser parser) {
        try {
            return delegate.parseExtension(parser);
        } catch (Exception e) {
            Logger2.getInstance().error("SafePacketExtensionProv", "Error while processing packet extension for " + delegate.getClass().getName(), e);
            return null;
        }
    }
}
