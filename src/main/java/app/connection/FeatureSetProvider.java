package app.connection;

import app.call.ListenerFactories;
import app.call.XmppConnectionListener;

import r1.a.a;

/**
 * Gathers the seven connection listeners into one collection in a fixed order.
 */
public final class FeatureSetProvider implements n1.a.c {
  public final ConfigModule module;

  public final a<ListenerFactories> featureSetProvider;

  public FeatureSetProvider(ConfigModule module, a<ListenerFactories> featureSetProvider) {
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
