/*
 * Dagger factory that returns the module's view, failing with a NullPointerException if the view
 * is null.
 */
package app.certificate;

import dagger.internal.Factory;

import java.util.Objects;

public final class CertificateViewProvider implements Factory {
  public final CertificateModule module;

  public CertificateViewProvider(CertificateModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return Objects.requireNonNull(module.view, "Cannot return null from a non-@Nullable @Provides method");
  }
}
