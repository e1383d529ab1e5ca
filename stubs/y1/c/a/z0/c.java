package y1.c.a.z0;

import java.lang.reflect.Field;
import java.util.Map;

import org.jivesoftware.smack.provider.ProviderManager;

/**
 * Stand-in for the vendored Smack fork's ProviderManager (R8 name {@code y1.c.a.z0.c}): the fork
 * exposes the provider maps so that logout can clear them. Here they are Smack 3.2.1's own
 * ProviderManager maps ({@code a} the extension providers, {@code b} the IQ providers).
 */
public final class c {
    private static c instance;

    public final Map<?, ?> a;
    public final Map<?, ?> b;

    private c(ProviderManager manager) {
        this.a = map(manager, "extensionProviders");
        this.b = map(manager, "iqProviders");
    }

    /** The maps of Smack's single ProviderManager. */
    public static synchronized c d() {
        if (instance == null) {
            instance = new c(ProviderManager.getInstance());
        }
        return instance;
    }

    private static Map<?, ?> map(ProviderManager manager, String name) {
        try {
            Field field = ProviderManager.class.getDeclaredField(name);
            field.setAccessible(true);
            return (Map<?, ?>) field.get(manager);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Smack ProviderManager has no " + name + " map", e);
        }
    }
}
