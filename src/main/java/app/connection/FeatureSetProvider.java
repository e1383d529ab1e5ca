package app.connection;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.call.ListenerFactories;
import app.call.XmppConnectionListener;


/**
 * Gathers the seven connection listeners into one collection in a fixed order.
 */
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
    // The order here is second-first-third-... rather than numeric; keep it if listeners depend on
    // invocation order.
    return t1.i.e.E(new XmppConnectionListener[]{factories.firstListener, factories.thirdListener,
        factories.fourthListener, factories.secondListener, factories.fifthListener, factories.sixthListener,
        factories.seventhListener});
  }
}
