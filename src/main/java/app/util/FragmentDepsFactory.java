package app.util;

import dagger.internal.Factory;
import javax.inject.Provider;
import k1.m.b.p;

/**
 * Builds a FragmentInserter around the fragment manager taken from the provider.
 */
public final class FragmentDepsFactory implements Factory {

  public final Provider<p> fragmentManagerProvider;

  public FragmentDepsFactory(Provider<p> fragmentManagerProvider) {
    this.fragmentManagerProvider = fragmentManagerProvider;
  }

  @Override
  public Object get() {
    return new FragmentInserter(fragmentManagerProvider.get());
  }
}
