package xmpp.reconnect;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Field;
import java.net.Socket;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.filter.PacketIDFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.PacketExtension;

import y1.c.a.u;

/**
 * Stand-in for the vendored Smack fork's XMPP connection (R8 name {@code t0}, also written
 * {@code y1.c.a.t0}). It is the real Smack 3.2.1 XMPPConnection; the members below are the ones
 * the fork added (send helpers with reply matching and timeouts, sending a top-level element,
 * reporting a connection error), written on top of Smack's own calls.
 */
public class t0 extends ManagedConnection {

    private static final ScheduledExecutorService TIMEOUTS =
            Executors.newSingleThreadScheduledExecutor(runnable -> {
                Thread thread = new Thread(runnable, "xmpp-reply-timeout");
                thread.setDaemon(true);
                return thread;
            });

    /** Fork: this connection's configuration, as a public field. */
    public final u o_2;

    /** Fork: the roster bound to this connection ({@link y1.c.a.j0#i}); null until one is bound. */
    public y1.c.a.j0 F;

    /** Fork: whether the bound roster has been loaded; reset when a new roster is bound. */
    public boolean G;

    /** Fork: the connection was authenticated before, so {@link #w()} logs in again. */
    public boolean A;

    /** Fork: the time of the last reconnect attempt (ms), 0 when none is pending. */
    public long P;

    /** Fork: the last restart ({@link #w()}) resumed the session (kept its state) instead of starting a fresh one. */
    public boolean K;

    /** Fork: access to this connection's SASL state. */
    public final Sasl m = new Sasl();

    public t0(u configuration) {
        super(configuration);
        this.o_2 = configuration;
    }

    /** Fork: the token of the session, which XJWT logins record ({@link #I}). */
    public app.connection.TokenInfo tokenInfo;

    /** Fork: sets the holder of the session's token. */
    public void I(app.connection.TokenInfo tokenInfo) {
        this.tokenInfo = tokenInfo;
    }

    @Override
    protected javax.net.ssl.SSLContext customSSLContext() {
        return o_2.getCustomSSLContext();
    }

    @Override
    protected javax.net.ssl.HostnameVerifier hostnameVerifier() {
        return o_2.getHostnameVerifier();
    }

    /**
     * Fork: the roster parser keeps the roster items' extra attributes; Smack 3.2.1's drops them,
     * so each new input of the stream is read through {@link RosterAttributes#watch(java.io.Reader)}.
     */
    @Override
    protected void initDebugger() {
        super.initDebugger();
        reader = RosterAttributes.watch(reader);
    }

    /** Fork: the SASL state of the connection. */
    public final class Sasl {
        /** Resets the SASL state (Smack's SASLAuthentication.init()) before logging in again. */
        public void e() {
            try {
                java.lang.reflect.Method init =
                        org.jivesoftware.smack.SASLAuthentication.class.getDeclaredMethod("init");
                init.setAccessible(true);
                init.invoke(saslAuthentication);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Smack SASLAuthentication can't be reset", e);
            }
        }
    }

    /**
     * Fork: whether the next restart may try to resume the stream (XEP-0198). Smack 3.2.1 resumes
     * no stream, so a restart here always opens a fresh session ({@link #w()}) and this keeps nothing.
     */
    public void J(boolean resumable) {
    }

    /**
     * Fork: restarts the connection: connects again and, when it was authenticated before
     * ({@link #A}), logs in with the login data kept on the configuration ({@code u_2}, {@code v},
     * {@code w}). The session starts fresh, even when stream resumption is allowed ({@link
     * #J(boolean)}): Smack 3.2.1 can't resume a stream. Failures go to the connection listeners as
     * a connection error.
     */
    public void w() {
        P = System.currentTimeMillis();
        // read by the listeners told of the new login, which set up the fresh session
        K = false;
        try {
            if (!isConnected()) {
                connect();
            }
            if (A && !isAuthenticated()) {
                login(o_2.u_2, new y1.c.a.e1.g().a(o_2.v), o_2.w);
            }
            // a fresh session: the roster has to be loaded again
            G = false;
            P = 0L;
        } catch (XMPPException e) {
            v(e);
        }
    }

    /** Fork: listeners told once the stream is open, at the end of {@link #connect()}. */
    public final Set<y1.c.a.c1.f> b_4 = new CopyOnWriteArraySet<>();

    /** Fork: where certificate validation problems of this connection are collected. */
    public app.certificate.ValidationFailures validationFailures;

    /** Fork: installs the sink that certificate validation problems are collected in. */
    public void a(app.certificate.ValidationFailures failures) {
        this.validationFailures = failures;
    }

    /** Connects, then tells the fork's connection-established listeners. */
    @Override
    public void connect() throws XMPPException {
        super.connect();
        for (y1.c.a.c1.f listener : b_4) {
            listener.a(this);
        }
    }

    /** The configuration this connection was built with (protected in Smack). */
    @Override
    public u getConfiguration() {
        return (u) super.getConfiguration();
    }

    /**
     * Logs in with the resource set on the configuration ({@link u#i(String)}), or Smack's default
     * resource when none is set.
     */
    @Override
    public void login(String username, String password) throws XMPPException {
        String resource = getConfiguration().getLoginResource();
        if (resource == null) {
            super.login(username, password);
        } else {
            login(username, password, resource);
        }
    }

    /** The socket of the open connection, or null before connect(). */
    public Socket getSocket() {
        try {
            Field field = XMPPConnection.class.getDeclaredField("socket");
            field.setAccessible(true);
            return (Socket) field.get(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Smack XMPPConnection has no socket field", e);
        }
    }

    /** Fork: sends a packet without waiting for a reply. */
    public void o(Packet packet) {
        sendPacket(packet);
    }

    /**
     * Fork: sends a packet without waiting for a reply. The fork's flag has no known effect on
     * sending; the packet is sent either way.
     */
    public void o(Packet packet, boolean flag) {
        sendPacket(packet);
    }

    /**
     * Fork: sends a packet; the first packet that the filter accepts goes to the listener. When
     * none comes within timeoutMillis, or sending fails, the exception callback gets the error
     * instead. Exactly one of the two is called.
     */
    public void p(Packet packet, PacketFilter replyFilter, final PacketListener replyListener,
            final x exceptionCallback, long timeoutMillis) {
        final AtomicBoolean answered = new AtomicBoolean(false);
        final PacketListener[] registered = new PacketListener[1];
        final ScheduledFuture<?>[] timeout = new ScheduledFuture<?>[1];
        registered[0] = reply -> {
            if (answered.compareAndSet(false, true)) {
                removePacketListener(registered[0]);
                if (timeout[0] != null) {
                    timeout[0].cancel(false);
                }
                replyListener.processPacket(reply);
            }
        };
        addPacketListener(registered[0], replyFilter);
        timeout[0] = TIMEOUTS.schedule(() -> {
            if (answered.compareAndSet(false, true)) {
                removePacketListener(registered[0]);
                if (exceptionCallback != null) {
                    exceptionCallback.processException(new XMPPException(
                            "No response within " + timeoutMillis + " ms to packet " + packet.getPacketID()));
                }
            }
        }, timeoutMillis, TimeUnit.MILLISECONDS);
        try {
            sendPacket(packet);
        } catch (RuntimeException e) {
            if (answered.compareAndSet(false, true)) {
                removePacketListener(registered[0]);
                timeout[0].cancel(false);
                if (exceptionCallback != null) {
                    exceptionCallback.processException(e);
                }
            }
        }
    }

    /**
     * Fork: builds a packet, sends it and gives the first reply that the filter accepts; fails
     * when none comes within the timeout.
     */
    public <P extends Packet> Single<Packet> H(Callable<P> request, PacketFilter replyFilter,
            long timeout, TimeUnit unit) {
        return Single.fromCallable(request).flatMap(packet ->
                exchange(packet, replyFilter, unit.toMillis(timeout)));
    }

    /**
     * Fork: builds a packet, sends it and gives the reply with the same packet id, which must be
     * of the given type; fails on another reply type or after Smack's reply timeout.
     */
    public <P extends Packet, R> Single<R> F(Callable<P> request, Class<R> replyType) {
        return Single.fromCallable(request)
                .flatMap(packet -> exchange(packet, new PacketIDFilter(packet.getPacketID()),
                        SmackConfiguration.getPacketReplyTimeout()))
                .map(reply -> {
                    if (!replyType.isInstance(reply)) {
                        throw new XMPPException("Reply " + reply.getPacketID() + " is a "
                                + reply.getClass().getName() + ", not a " + replyType.getName());
                    }
                    return replyType.cast(reply);
                });
    }

    /**
     * Fork: builds a packet, sends it and gives the reply with the same packet id, which must be
     * of the given type; fails on another reply type or when no reply comes within the timeout.
     */
    public <P extends Packet, R> Single<R> G(Callable<P> request, Class<R> replyType, long timeout,
            TimeUnit unit) {
        return Single.fromCallable(request)
                .flatMap(packet -> exchange(packet, new PacketIDFilter(packet.getPacketID()),
                        unit.toMillis(timeout)))
                .map(replyType::cast);
    }

    /**
     * Fork: builds a packet, sends it and completes when the reply with the same packet id comes;
     * fails on an error reply or after Smack's reply timeout.
     */
    public <P extends Packet> Completable D(Callable<P> request) {
        return Single.fromCallable(request)
                .flatMap(packet -> exchange(packet, new PacketIDFilter(packet.getPacketID()),
                        SmackConfiguration.getPacketReplyTimeout()))
                .flatMapCompletable(reply -> {
                    if (reply instanceof IQ && ((IQ) reply).getType() == IQ.Type.ERROR) {
                        return Completable.error(new XMPPException(reply.getError()));
                    }
                    return Completable.complete();
                });
    }

    /** Fork: writes a top-level element (not a stanza) to the stream, e.g. a stream-management nonza. */
    public void C(PacketExtension element) {
        Writer out = writer;
        if (!isConnected() || out == null) {
            throw new IllegalStateException("Not connected to server.");
        }
        try {
            synchronized (out) {
                out.write(element.toXML());
                out.flush();
            }
        } catch (IOException e) {
            v(e);
        }
    }

    /**
     * Fork: a connection listener may be added before the connection is made (the sign-in's service
     * discovery manager is made for the new connection before it connects); Smack 3.2.1 refuses that.
     */
    @Override
    public void addConnectionListener(ConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    /**
     * The chat manager opens no one-on-one chat for a room's invitation (a message carrying muc#user), which the
     * rooms' invitation listener takes; Smack 3.2.1's opens one for every message that is not groupchat or headline.
     */
    @Override
    public void addPacketListener(PacketListener listener, PacketFilter filter) {
        if (listener != null && listener.getClass().getEnclosingClass() == org.jivesoftware.smack.ChatManager.class) {
            filter = new org.jivesoftware.smack.filter.AndFilter(filter, new org.jivesoftware.smack.filter.NotFilter(
                    new org.jivesoftware.smack.filter.PacketExtensionFilter("x", "http://jabber.org/protocol/muc#user")));
        }
        super.addPacketListener(listener, filter);
    }

    /** Fork: the connection's listeners, public for its reconnection manager. */
    @Override
    public java.util.Collection<ConnectionListener> getConnectionListeners() {
        return super.getConnectionListeners();
    }

    /**
     * Fork: whether this connection has a multi-user chat invitations monitor, which the fork's
     * disconnect looks up before it removes a listener. Smack 3.2.1 keeps its monitors in a private
     * map (weakly), and its removeInvitationListener makes one where there is none, then fails to
     * remove that one's never-set packet listener.
     */
    public boolean hasInvitationsMonitor() {
        try {
            Field field = Class.forName("org.jivesoftware.smackx.muc.MultiUserChat$InvitationsMonitor")
                    .getDeclaredField("monitors");
            field.setAccessible(true);
            java.util.Map<?, ?> monitors = (java.util.Map<?, ?>) field.get(null);
            synchronized (monitors) {
                java.lang.ref.Reference<?> monitor = (java.lang.ref.Reference<?>) monitors.get(this);
                return monitor != null && monitor.get() != null;
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Smack MultiUserChat has no invitations monitors", e);
        }
    }

    /**
     * Fork: reports a connection error as Smack's own error path does: the connection is shut down
     * and every connection listener is told it closed on error, and of nothing else.
     */
    public void v(Exception error) {
        notifyConnectionError(error);
    }

    private Single<Packet> exchange(Packet packet, PacketFilter replyFilter, long timeoutMillis) {
        return Single.create(emitter -> p(packet, replyFilter, emitter::onSuccess,
                emitter::tryOnError, timeoutMillis));
    }
}
