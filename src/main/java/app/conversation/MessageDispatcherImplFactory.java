package app.conversation;

import app.chat.joined.StatusMessageSender;
import app.chat.muc.AlertSubscriber;

import n1.a.c;
import r1.a.a;

/**
 * Builds a new MessageDispatcherImpl on every get call, pulling a fresh instance from each
 * provider at that moment rather than caching one.
 */
public final class MessageDispatcherImplFactory implements c {
  public final a<StatusMessageSender> statusMessageSenderProvider;
  public final a<AlertSubscriber> alertSubscriberProvider;

  public MessageDispatcherImplFactory(a<StatusMessageSender> statusMessageSenderProvider,
      a<AlertSubscriber> alertSubscriberProvider) {
    this.statusMessageSenderProvider = statusMessageSenderProvider;
    this.alertSubscriberProvider = alertSubscriberProvider;
  }

  @Override
  public Object get() {
    // Argument order must match the MessageDispatcherImpl constructor: status sender first, alert
    // subscriber second.
    return new MessageDispatcherImpl(statusMessageSenderProvider.get(), alertSubscriberProvider.get());
  }
}
