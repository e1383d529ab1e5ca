package app.conversation;

import android.content.Context;

import app.conversation.cursor.NotificationImageLoader;
import app.device.notify.NotificationSender;

import n1.a.c;
import r1.a.a;

/**
 * Creates a new ChatNotifier on each get call, so each call reloads the failed title from the
 * context it is given.
 */
public final class ChatNotifierFactory implements c {
  public final a<Context> contextProvider;
  public final a<NotificationSender> connectorProvider;
  public final a<NotificationImageLoader> presenterProvider;

  public ChatNotifierFactory(a<Context> contextProvider,
      a<NotificationSender> connectorProvider,
      a<NotificationImageLoader> presenterProvider) { 
    this.contextProvider = contextProvider;
    this.connectorProvider = connectorProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override 
  public Object get() {
    // Providers are resolved in constructor order: context, notification sender, image loader.
    ChatNotifier instance = new ChatNotifier(contextProvider.get(), connectorProvider.get(), presenterProvider.get());
    return instance;
  }
}
