/*
 * Connection listener that disconnects the service when a failed reconnection was caused, at any
 * depth of its cause chain, by a CertificateException.
 */
package app.certificate;

import app.connection.ConnectionService;

import java.security.cert.CertificateException;

import org.jivesoftware.smack.XMPPException;

import org.jivesoftware.smack.AbstractConnectionListener;

public class ConnectionErrorHandler extends AbstractConnectionListener {
  public final ConnectionService connectionService;
  public ConnectionErrorHandler(ConnectionService connectionService) {
    this.connectionService = connectionService;
  }
  @Override
  public void reconnectionFailed(final Exception error) {
    // The disconnect method reference is bound to connectionService when this line runs, and runs
    // only if a certificate error is found.
    handleError(error, connectionService::disconnect);
  }

  // Walks the cause chain and runs the action when a certificate error is found
  public final void handleError(final Throwable error, final Runnable disconnectAction) {
    if (error instanceof CertificateException) {
      disconnectAction.run();
    } else if (error != null){
      final Throwable cause = error.getCause();
      // For an XMPPException, the wrapped throwable is followed instead of getCause. Recursion
      // stops at a certificate error or at a null link, and in the null case nothing happens.
      handleError(error instanceof XMPPException ? ((XMPPException) error).getWrappedThrowable() : cause, disconnectAction);
    }
  }
}
