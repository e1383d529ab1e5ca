/*
 * Dagger factory that builds a topic by prefixing the connection's service name with delivery. For
 * example, the service name example.org gives delivery.example.org.
 */
package app.delivery;

import java.util.Objects;

import dagger.internal.Factory;
import javax.inject.Provider;
import xmpp.reconnect.t0;

public final class DeliveryTopicProvider implements Factory {

    // Delivery module.
    public final DeliveryModule module;

    // XMPP connection provider.
    public final Provider<t0> connectionProvider;

    public DeliveryTopicProvider(DeliveryModule module, Provider<t0> connectionProvider) {
        this.module = module;
        this.connectionProvider = connectionProvider;
    }

    @Override
    public Object get() {
        t0 connection = connectionProvider.get();
        String topic = "delivery." + connection.getServiceName();
        // Concatenation never yields null, so a null service name produces the text delivery.null
        // rather than failing here.
        Objects.requireNonNull(topic, "Cannot return null from a non-@Nullable @Provides method");
        return topic;
    }
}
