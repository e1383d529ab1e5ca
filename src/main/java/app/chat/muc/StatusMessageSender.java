package app.chat.muc;

import app.log.Logger2;

/**
 * Callback that sends a status handle through the session it is given; it is created per handle
 * and applied to sessions that arrive later.
 */
public final class StatusMessageSender implements b.f.a.a {
    public final y1.c.a.x0.h statusHandle;

    public StatusMessageSender(y1.c.a.x0.h statusHandle) {
        this.statusHandle = statusHandle;
    }

    @Override
    public final void accept(Object value) {
        y1.c.a.x0.h statusHandle = this.statusHandle;
        y1.c.b.k.d session = (y1.c.b.k.d) value;
        try {
            session.a_4.n(statusHandle);
        } catch (IllegalStateException | NullPointerException e) {
            Logger2.getInstance().warn("MucStatusMessageSender", "Failed to send status message.", e);
        }
    }
}
