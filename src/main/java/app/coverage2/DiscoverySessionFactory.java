/*
 * Dagger factory that builds a new CoverageDialogFactory on each get() from a CoverageConstants
 * and a FragmentManager, both fetched from their providers at that moment.
 */
package app.coverage2;

import app.coverage.CoverageConstants;

public final class DiscoverySessionFactory implements dagger.internal.Factory {
   public final javax.inject.Provider<CoverageConstants> contextProvider;
   public final javax.inject.Provider<androidx.fragment.app.FragmentManager> schedulerProvider;

   public DiscoverySessionFactory(javax.inject.Provider<CoverageConstants> contextProvider, javax.inject.Provider<androidx.fragment.app.FragmentManager> schedulerProvider) {
      this.contextProvider = contextProvider;
      this.schedulerProvider = schedulerProvider;
   }

   @Override
   public Object get() {
      // contextProvider supplies the CoverageConstants and schedulerProvider supplies the
      // FragmentManager, in the constructor's parameter order.
      return new CoverageDialogFactory(this.contextProvider.get(), this.schedulerProvider.get());
   }
}
