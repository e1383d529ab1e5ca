package app.util;

import dagger.internal.Factory;
import javax.inject.Provider;
import k1.m.b.p;

/**
 * Builds a FragmentHelper around the fragment manager taken from the provider.
 */
public final class FragmentHelperFactory implements Factory {

  public final Provider<p> fragmentManagerProvider;

  public FragmentHelperFactory(Provider<p> fragmentManagerProvider) {
    this.fragmentManagerProvider = fragmentManagerProvider;
  }

  @Override
  public Object get() {
    return new FragmentHelper(fragmentManagerProvider.get());
  }
}
