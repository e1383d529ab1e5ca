package app.device.config;

import android.content.Context;

/**
 * Each get() resolves the context and builds a new Holder.
 */
public final class StorageProvider implements n1.a.c {

  public final r1.a.a<Context> contextProvider;

  public StorageProvider(r1.a.a<Context> contextProvider) {

    this.contextProvider = contextProvider;

  }

  @Override
  public Object get() {
    Context context;
    context = contextProvider.get();
    return new Holder(context);
  }
}
