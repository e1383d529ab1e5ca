package app.connection;

import app.notify2.ServiceNotificationService;

import com.syvario.uc.R;

/**
 * Shows the session timeout notification.
 */
public final class SessionTimeoutNotifier implements Runnable {

  public final ServiceNotificationService presenter;

  public SessionTimeoutNotifier(ServiceNotificationService presenter) {
    this.presenter = presenter;
  }

  /**
   * Reads the timeout text from the presenter's resources each run, so a locale change is picked up.
   */
  @Override
  public final void run() {
    ServiceNotificationService presenter = this.presenter;
    String message = presenter.resources.resources.getString(R.string.service_notification_session_timeout);
    presenter.showDisconnected(message);
  }
}
