/*
 * Dagger factory that returns the validation errors from the screen arguments, rejecting a null
 * set with a NullPointerException.
 */
package app.certificate;

import dagger.internal.Factory;

import java.util.Objects;

public final class ValidationErrorsProvider implements Factory {
  public final CertificateModule module;

  public ValidationErrorsProvider(CertificateModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return Objects.requireNonNull(module.arguments.getValidationErrors(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
