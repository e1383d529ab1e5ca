/*
 * Completion callback for the trust write. It chooses between the trusted and failure views based
 * on retryState.
 */
package app.certificate;

import app.settings.SamlConfigurationData;

public final class CertificateRetryAction implements io.reactivex.rxjava3.functions.Action {
  public final CertificateController controller;

  public CertificateRetryAction(CertificateController controller) {
    this.controller = controller;
  }

  @Override
  public final void run() {
    SamlConfigurationData retryState = controller.retryState;
    if (retryState.getAuthenticated()) {
      // Clears the flag when it is consumed, so a later completion shows failure unless something
      // sets the flag again.
      retryState.setAuthenticated(false);
      controller.view.showTrusted();
    } else {
      controller.view.showFailure();
    }
  }
}
