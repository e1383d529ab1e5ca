package app.device;

import android.content.Context;

/**
 * Resolves the context on every get() and wraps it in a new AppContext.
 */
public final class ServiceFactory implements n1.a.c {

  public final r1.a.a<Context> contextProvider;

  public ServiceFactory(r1.a.a<Context> contextProvider) {

    this.contextProvider = contextProvider;

  }

  @Override
  public Object get() {
    Context context;
    context = contextProvider.get();
    return new AppContext(context);
  }
}
