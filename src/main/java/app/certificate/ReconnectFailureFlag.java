package app.certificate;

import xmpp.reconnect.o;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Records that any reconnect error occurred. The flag only moves to true and is never reset in
 * this class.
 */
public class ReconnectFailureFlag extends o {
  public final AtomicBoolean failed = new AtomicBoolean(false);

  @Override
  public void d(Exception error) {
    failed.set(true);
  }
}
