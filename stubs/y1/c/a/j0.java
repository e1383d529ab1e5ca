package y1.c.a;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

import org.jivesoftware.smack.Connection;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.Roster;
import org.jivesoftware.smack.XMPPConnection;

/**
 * Stand-in for the vendored Smack fork's Roster (R8 name {@code y1.c.a.j0}): a roster that is
 * created unbound and bound to a connection later with {@link #i(Connection)}. Binding makes a
 * real Smack 3.2.1 Roster for the connection (it listens for roster and presence packets) and
 * makes it the connection's roster; binding to another connection or to null first removes the
 * old roster's packet listeners from its connection.
 */
public class j0 {
    private Connection connection;
    private Roster roster;

    /** Fork: binds this roster to a connection, or unbinds it when the connection is null. */
    public void i(Connection connection) {
        if (this.connection != null && roster != null) {
            detach(this.connection, roster);
            roster = null;
        }
        this.connection = connection;
        if (connection != null) {
            roster = create(connection);
            if (connection instanceof XMPPConnection) {
                set(XMPPConnection.class, connection, "roster", roster);
            }
        }
    }

    /** The Smack roster of the bound connection, or null while unbound. */
    public Roster getRoster() {
        return roster;
    }

    private static Roster create(Connection connection) {
        try {
            Constructor<Roster> constructor = Roster.class.getDeclaredConstructor(Connection.class);
            constructor.setAccessible(true);
            return constructor.newInstance(connection);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Smack Roster can't be created", e);
        }
    }

    /** Removes the packet listeners that the roster registered on the connection. */
    private static void detach(Connection connection, Roster roster) {
        Map<?, ?> listeners = (Map<?, ?>) get(Connection.class, connection, "recvListeners");
        for (Object listener : new ArrayList<>(listeners.keySet())) {
            if (ownedBy(listener, roster)) {
                connection.removePacketListener((PacketListener) listener);
            }
        }
    }

    private static boolean ownedBy(Object listener, Roster roster) {
        for (Field field : listener.getClass().getDeclaredFields()) {
            if (field.getName().startsWith("this$") && field.getType() == Roster.class) {
                field.setAccessible(true);
                try {
                    return field.get(listener) == roster;
                } catch (IllegalAccessException e) {
                    return false;
                }
            }
        }
        return false;
    }

    private static Object get(Class<?> type, Object target, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Smack " + type.getSimpleName() + " has no " + name, e);
        }
    }

    private static void set(Class<?> type, Object target, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Smack " + type.getSimpleName() + " has no " + name, e);
        }
    }
}
