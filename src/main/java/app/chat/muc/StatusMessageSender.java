/*
 * Callback that sends one stored Smack message on the MultiUserChat it is given, logging rather
 * than throwing on failure.
 */
package app.chat.muc;

import app.log.Logger2;

public final class StatusMessageSender implements b.f.a.a {
    public final org.jivesoftware.smack.packet.Message statusHandle;

    public StatusMessageSender(org.jivesoftware.smack.packet.Message statusHandle) {
        this.statusHandle = statusHandle;
    }

    /**
     * The value is cast to MultiUserChat before the try, so a value of another type still throws.
     * Only IllegalStateException, NullPointerException and XMPPException are caught and logged as
     * a warning.
     */
    @Override
    public final void accept(Object value) {
        org.jivesoftware.smack.packet.Message statusHandle = this.statusHandle;
        org.jivesoftware.smackx.muc.MultiUserChat session = (org.jivesoftware.smackx.muc.MultiUserChat) value;
        try {
            session.sendMessage(statusHandle);
        } catch (IllegalStateException | NullPointerException | org.jivesoftware.smack.XMPPException e) {
            Logger2.getInstance().warn("MucStatusMessageSender", "Failed to send status message.", e);
        }
    }
}
