package xmpp.reconnect;

import org.jivesoftware.smack.PacketListener;

/**
 * Stand-in for the vendored Smack fork's no-op packet listener (R8 name {@code d0}), given to
 * {@link t0#p} by sends that only care about failures.
 */
public final class d0 {
    public static final PacketListener a = packet -> { };

    private d0() {
    }
}
