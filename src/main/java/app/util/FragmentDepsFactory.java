/*
 * Dagger factory that builds a new FragmentInserter on each get call around the FragmentManager
 * its provider returns at that moment.
 */
package app.util;

import dagger.internal.Factory;
import javax.inject.Provider;
import androidx.fragment.app.FragmentManager;

public final class FragmentDepsFactory implements Factory {

  public final Provider<FragmentManager> fragmentManagerProvider;

  public FragmentDepsFactory(Provider<FragmentManager> fragmentManagerProvider) {
    this.fragmentManagerProvider = fragmentManagerProvider;
  }

  @Override
  public Object get() {
    return new FragmentInserter(fragmentManagerProvider.get());
  }
}
