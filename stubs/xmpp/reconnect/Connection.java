package xmpp.reconnect;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.packet.Packet;

/**
 * Stand-in for the Smack fork's base connection as its own {@link PacketCollector} and
 * {@link PacketWriter} use it: the open collectors, and the packet interceptors and sending
 * listeners with their filters (Smack 3.2.1's Connection keeps these protected, its wrappers' fields
 * private).
 */
public abstract class Connection {

    public final Collection<PacketCollector> collectors = new ConcurrentLinkedQueue<>();

    public final Map<PacketInterceptor, InterceptorWrapper> interceptors = new ConcurrentHashMap<>();

    public final Map<PacketListener, ListenerWrapper> sendListeners = new ConcurrentHashMap<>();

    /** An interceptor with the filter of the packets it sees (null: all). */
    public static class InterceptorWrapper {
        public final PacketInterceptor interceptor;
        public final PacketFilter filter;

        public InterceptorWrapper(PacketInterceptor interceptor, PacketFilter filter) {
            this.interceptor = interceptor;
            this.filter = filter;
        }
    }

    /** A listener with the filter of the packets it hears of (null: all). */
    public static class ListenerWrapper {
        private final PacketListener listener;
        private final PacketFilter filter;

        public ListenerWrapper(PacketListener listener, PacketFilter filter) {
            this.listener = listener;
            this.filter = filter;
        }

        public void notifyListener(Packet packet) {
            if (filter == null || filter.accept(packet)) {
                listener.processPacket(packet);
            }
        }
    }
}
