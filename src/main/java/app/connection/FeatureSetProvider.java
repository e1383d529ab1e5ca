/*
 * Builds, on each get(), a set of seven XmppConnectionListener objects taken from the
 * ListenerFactories its provider supplies.
 */
package app.connection;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.call.ListenerFactories;
import app.call.XmppConnectionListener;


public final class FeatureSetProvider implements Factory {
  public final ConfigModule module;

  public final Provider<ListenerFactories> featureSetProvider;

  public FeatureSetProvider(ConfigModule module, Provider<ListenerFactories> featureSetProvider) {
    this.module = module;
    this.featureSetProvider = featureSetProvider;
  }

  @Override
  public Object get() {
    ListenerFactories factories = featureSetProvider.get();
    // Kotlin's setOf keeps the listeners in this order, collapses any duplicates and returns a
    // read-only Set.
    return kotlin.collections.SetsKt.setOf(new XmppConnectionListener[]{factories.getExternalServiceManager(), factories.getSettingsListenerFactory(),
        factories.getTokenListenerFactory(), factories.getClientLogRequestListenerFactory(), factories.getCallForwardingListenerFactory(), factories.getThirdPartyMappingListenerFactory(),
        factories.getUserLocationListenerFactory()});
  }
}
