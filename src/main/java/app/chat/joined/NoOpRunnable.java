/*
 * Shared Runnable that does nothing; ChatManager.leaveChat passes it to removeChat.
 */
package app.chat.joined;

public final class NoOpRunnable implements Runnable {
  public static final NoOpRunnable INSTANCE = new NoOpRunnable();

  @Override
  public final void run() {
  }
}
