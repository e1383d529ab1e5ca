/*
 * Dagger factory that wraps the injected Context in a new ContextHolder each time get is called.
 */
package app.voice.call3;

import android.content.Context;
import app.policy.ContextHolder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextHolderProvider implements Factory {
  public final Provider<Context> contextProvider;

  public ContextHolderProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    return new ContextHolder(contextProvider.get());
  }
}
