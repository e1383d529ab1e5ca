package y1.c.a.c1;

import org.jivesoftware.smack.Connection;

/**
 * Stand-in for the vendored Smack fork's connection-established callback (R8 name
 * {@code y1.c.a.c1.f}): told once a connection's stream is open ({@code t0.connect()}).
 */
public interface f {
    void a(Connection connection);
}
