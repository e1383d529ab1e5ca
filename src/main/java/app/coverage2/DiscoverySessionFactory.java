package app.coverage2;

import app.coverage.CoverageConstants;

/**
 * Builds a CoverageDialogFactory from the two providers, reading each provider again on every
 * get() call.
 */
public final class DiscoverySessionFactory implements n1.a.c {
   public final r1.a.a<CoverageConstants> contextProvider;
   public final r1.a.a<k1.m.b.p> schedulerProvider;

   public DiscoverySessionFactory(r1.a.a<CoverageConstants> contextProvider, r1.a.a<k1.m.b.p> schedulerProvider) {
      this.contextProvider = contextProvider;
      this.schedulerProvider = schedulerProvider;
   }

   @Override
   public Object get() {
      return new CoverageDialogFactory(this.contextProvider.get(), this.schedulerProvider.get());
   }
}
