/*
 * Dagger factory that creates a new FragmentHelper on each get call, wrapping the FragmentManager
 * supplied by its provider at that time.
 */
package app.util;

import dagger.internal.Factory;
import javax.inject.Provider;
import androidx.fragment.app.FragmentManager;

public final class FragmentHelperFactory implements Factory {

  public final Provider<FragmentManager> fragmentManagerProvider;

  public FragmentHelperFactory(Provider<FragmentManager> fragmentManagerProvider) {
    this.fragmentManagerProvider = fragmentManagerProvider;
  }

  @Override
  public Object get() {
    return new FragmentHelper(fragmentManagerProvider.get());
  }
}
