/*
 * Error callback for the trust write. For any throwable, including a timeout, it re-enables input,
 * shows an error and clears the authenticated flag.
 */
package app.certificate;

public final class TrustErrorConsumer implements io.reactivex.rxjava3.functions.Consumer {
  public final CertificateController controller;

  public TrustErrorConsumer(CertificateController controller) {
    this.controller = controller;
  }

  @Override
  public final void accept(Object o) {
    controller.view.setEnabled(true);
    controller.view.showError();
    controller.retryState.setAuthenticated(false);
  }
}
