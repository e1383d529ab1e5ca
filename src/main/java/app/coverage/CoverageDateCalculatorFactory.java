/*
 * Hands out a new CoverageDateCalculator on each get(). Having no inputs, the factory is kept as a
 * single INSTANCE in Holder.
 */
package app.coverage;

public final class CoverageDateCalculatorFactory implements dagger.internal.Factory {
   @Override
   public Object get() {
      return new CoverageDateCalculator();
   }

   public static final class Holder {
      public static final CoverageDateCalculatorFactory INSTANCE = new CoverageDateCalculatorFactory();
   }
}
