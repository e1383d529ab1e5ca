/*
 * Dagger factory that builds a new ItemPopup from the Context its provider returns, once per get
 * call.
 */
package app.util;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextFactory implements Factory {

  public final Provider<Context> contextProvider;

  public ContextFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    return new ItemPopup(contextProvider.get());
  }
}
