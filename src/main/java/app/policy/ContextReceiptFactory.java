/*
 * Dagger factory that wraps the injected Android Context in a new ContextHolder on each get call.
 */
package app.policy;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ContextReceiptFactory implements Factory<ContextHolder> {
  public final Provider<Context> contextProvider;

  public ContextReceiptFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ContextHolder get() {
    return new ContextHolder(contextProvider.get());
  }
}
