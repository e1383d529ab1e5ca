/*
 * Dagger factory whose get() builds a new MessagePacketListener from nine dependencies, among them
 * two ListenerSet collections, one of RealTimeListener and one of MessageDeliverer. The static
 * create method gives the same result as calling the constructor, taking the same nine providers
 * in the same order.
 */
package app.conversation;

import app.ack.db.AcknowledgementCoordinator;
import app.ack.db.MessageRepository;
import app.alert.cap.MessageDeliverer;
import app.receipt.handler.RealTimeListener;
import app.chat.muc.ContextRepositories;
import app.engage.delivery.DeliveryDateResolver;
import app.engage.delivery.LookupResolver;
import app.log.Logger2;
import app.util.ListenerSet;

import dagger.internal.Factory;
import javax.inject.Provider;
public final class ChatViewFactory implements Factory {
  /**
   * Supplies the LookupResolver, held under the name eventsProvider.
   */
  public final Provider<LookupResolver> eventsProvider;
  public final Provider<ConversationRepository> chatStateProvider;
  public final Provider<Logger2> settingsProvider;
  public final Provider<DeliveryDateResolver> membersProvider;
  /**
   * Supplies the MessageRepository, held under the name locationProvider.
   */
  public final Provider<MessageRepository> locationProvider;
  /**
   * Provider of a ListenerSet of RealTimeListener; the type argument keeps this binding apart from
   * the MessageDeliverer set below.
   */
  public final Provider<ListenerSet<RealTimeListener>> messagesProvider;
  public final Provider<ListenerSet<MessageDeliverer>> alertsProvider;
  public final Provider<ContextRepositories> handlerProvider;
  /**
   * Supplies the AcknowledgementCoordinator, held under the name optionsProvider.
   */
  public final Provider<AcknowledgementCoordinator> optionsProvider;

  public ChatViewFactory(Provider<LookupResolver> eventsProvider,
      Provider<ConversationRepository> chatStateProvider,
      Provider<Logger2> settingsProvider,
      Provider<DeliveryDateResolver> membersProvider,
      Provider<MessageRepository> locationProvider,
      Provider<ListenerSet<RealTimeListener>> messagesProvider,
      Provider<ListenerSet<MessageDeliverer>> alertsProvider,
      Provider<ContextRepositories> handlerProvider,
      Provider<AcknowledgementCoordinator> optionsProvider) { 
    this.eventsProvider = eventsProvider;
    this.chatStateProvider = chatStateProvider;
    this.settingsProvider = settingsProvider;
    this.membersProvider = membersProvider;
    this.locationProvider = locationProvider;
    this.messagesProvider = messagesProvider;
    this.alertsProvider = alertsProvider;
    this.handlerProvider = handlerProvider;
    this.optionsProvider = optionsProvider;
  }

  /**
   * Static entry point equal to calling the constructor; it passes the nine providers straight
   * through, in the same order.
   */
  public static ChatViewFactory create(Provider<LookupResolver> eventsProvider,
      Provider<ConversationRepository> chatStateProvider,
      Provider<Logger2> settingsProvider,
      Provider<DeliveryDateResolver> membersProvider,
      Provider<MessageRepository> locationProvider,
      Provider<ListenerSet<RealTimeListener>> messagesProvider,
      Provider<ListenerSet<MessageDeliverer>> alertsProvider,
      Provider<ContextRepositories> handlerProvider,
      Provider<AcknowledgementCoordinator> optionsProvider) {
    return new ChatViewFactory(eventsProvider, chatStateProvider, settingsProvider, membersProvider, locationProvider, messagesProvider, alertsProvider, handlerProvider, optionsProvider);
  }

  @Override 
  public Object get() {
    // Every call yields a new MessagePacketListener and calls get() once on each of the nine
    // providers; whether those return new objects depends on each binding's scope.
    return new MessagePacketListener(
        eventsProvider.get(), 
        chatStateProvider.get(), 
        settingsProvider.get(), 
        membersProvider.get(), 
        locationProvider.get(), 
        messagesProvider.get(), 
        alertsProvider.get(), 
        handlerProvider.get(), 
        optionsProvider.get() 
        ); 
  }
}
