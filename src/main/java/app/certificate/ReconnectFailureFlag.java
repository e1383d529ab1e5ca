/*
 * Connection listener that latches to true after any failed reconnection. Nothing here resets it,
 * and AtomicBoolean makes the flag visible across threads.
 */
package app.certificate;

import org.jivesoftware.smack.AbstractConnectionListener;

import java.util.concurrent.atomic.AtomicBoolean;

public class ReconnectFailureFlag extends AbstractConnectionListener {
  public final AtomicBoolean failed = new AtomicBoolean(false);

  @Override
  public void reconnectionFailed(Exception error) {
    failed.set(true);
  }
}
