/*
 * Returns a new ValidationFailures on each get. Holder creates the single factory instance on
 * first access.
 */
package app.certificate;

import dagger.internal.Factory;

public final class ValidationFailuresProvider implements Factory {
  public static final class Holder {
    public static final ValidationFailuresProvider INSTANCE = new ValidationFailuresProvider();
  }

  @Override
  public Object get() {
    return new ValidationFailures();
  }
}
