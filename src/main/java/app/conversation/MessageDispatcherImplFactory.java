/*
 * Dagger factory that builds a new MessageDispatcherImpl from a StatusMessageSender and an
 * AlertSubscriber each time get() is called.
 */
package app.conversation;

import app.chat.joined.StatusMessageSender;
import app.chat.muc.AlertSubscriber;

import dagger.internal.Factory;
import javax.inject.Provider;
public final class MessageDispatcherImplFactory implements Factory {
  public final Provider<StatusMessageSender> statusMessageSenderProvider;
  public final Provider<AlertSubscriber> alertSubscriberProvider;

  public MessageDispatcherImplFactory(Provider<StatusMessageSender> statusMessageSenderProvider,
      Provider<AlertSubscriber> alertSubscriberProvider) {
    this.statusMessageSenderProvider = statusMessageSenderProvider;
    this.alertSubscriberProvider = alertSubscriberProvider;
  }

  @Override
  public Object get() {
    // Both providers are resolved at call time, sender first, in the order the
    // MessageDispatcherImpl constructor expects.
    return new MessageDispatcherImpl(statusMessageSenderProvider.get(), alertSubscriberProvider.get());
  }
}
