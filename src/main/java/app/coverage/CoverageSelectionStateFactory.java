/*
 * Returns a fresh CoverageSelectionState on each get(), so each request gets separate selection
 * state. Holder keeps the single dependency-free factory.
 */
package app.coverage;

public final class CoverageSelectionStateFactory implements dagger.internal.Factory {
   @Override
   public Object get() {
      return new CoverageSelectionState();
   }

   public static final class Holder {
      public static final CoverageSelectionStateFactory INSTANCE = new CoverageSelectionStateFactory();
   }
}
