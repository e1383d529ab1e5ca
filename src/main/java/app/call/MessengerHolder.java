/*
 * Holds one Android Messenger in a public field, fixed at construction.
 */
package app.call;

import android.os.Messenger;

public class MessengerHolder {
  public final Messenger messenger;

  public MessengerHolder(Messenger messenger) {
    this.messenger = messenger;
  }
}
