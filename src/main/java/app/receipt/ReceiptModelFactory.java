/*
 * Dagger factory with no inputs that returns a new CumulativeStatusCalculator on each get.
 */
package app.receipt;

import dagger.internal.Factory;

public final class ReceiptModelFactory implements Factory<CumulativeStatusCalculator> {
  @Override
  public CumulativeStatusCalculator get() {
    return new CumulativeStatusCalculator();
  }

  /**
   * Holds one shared factory instance, which the JVM creates on first access to InstanceHolder.
   */
  public static final class InstanceHolder {
    public static final ReceiptModelFactory INSTANCE = new ReceiptModelFactory();
  }
}
