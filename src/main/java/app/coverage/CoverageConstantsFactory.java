/*
 * Supplies a new CoverageConstants on every get(). The factory has no dependencies, so Holder
 * keeps one shared INSTANCE.
 */
package app.coverage;

public final class CoverageConstantsFactory implements dagger.internal.Factory {
   @Override
   public Object get() {
      return new CoverageConstants();
   }

   public static final class Holder {
      public static final CoverageConstantsFactory INSTANCE = new CoverageConstantsFactory();
   }
}
