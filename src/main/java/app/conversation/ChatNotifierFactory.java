/*
 * Dagger factory that builds a ChatNotifier from a context, a notification sender and an image
 * loader on each get() call.
 */
package app.conversation;

import android.content.Context;

import app.conversation.cursor.NotificationImageLoader;
import app.device.notify.NotificationSender;

import dagger.internal.Factory;
import javax.inject.Provider;
public final class ChatNotifierFactory implements Factory {
  public final Provider<Context> contextProvider;
  public final Provider<NotificationSender> connectorProvider;
  public final Provider<NotificationImageLoader> presenterProvider;

  public ChatNotifierFactory(Provider<Context> contextProvider,
      Provider<NotificationSender> connectorProvider,
      Provider<NotificationImageLoader> presenterProvider) { 
    this.contextProvider = contextProvider;
    this.connectorProvider = connectorProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override 
  public Object get() {
    // The ChatNotifier constructor reads its failed-message title from the context right away, so
    // the context provider must yield a usable Context by the time get() runs.
    ChatNotifier instance = new ChatNotifier(contextProvider.get(), connectorProvider.get(), presenterProvider.get());
    return instance;
  }
}
