package app.conversation;

import app.ack.db.AcknowledgementCoordinator;
import app.ack.db.MessageRepository;
import app.alert.cap.MessageDeliverer;
import app.alert.cap.MessageHandler;
import app.chat.muc.ContextRepositories;
import app.engage.delivery.DeliveryDateResolver;
import app.engage.delivery.LookupResolver;
import app.log.Logger2;
import app.util.ListenerSet;

import n1.a.c;
import r1.a.a;

/**
 * Produces a MessagePacketListener; create does the same thing as the constructor with the same
 * argument order.
 */
public final class ChatViewFactory implements c {
  public final a<LookupResolver> eventsProvider;
  public final a<ConversationRepository> chatStateProvider;
  public final a<Logger2> settingsProvider;
  public final a<DeliveryDateResolver> membersProvider;
  public final a<MessageRepository> locationProvider;
  public final a<ListenerSet<MessageHandler>> messagesProvider;
  public final a<ListenerSet<MessageDeliverer>> alertsProvider;
  public final a<ContextRepositories> handlerProvider;
  public final a<AcknowledgementCoordinator> optionsProvider;

  public ChatViewFactory(a<LookupResolver> eventsProvider,
      a<ConversationRepository> chatStateProvider,
      a<Logger2> settingsProvider,
      a<DeliveryDateResolver> membersProvider,
      a<MessageRepository> locationProvider,
      a<ListenerSet<MessageHandler>> messagesProvider,
      a<ListenerSet<MessageDeliverer>> alertsProvider,
      a<ContextRepositories> handlerProvider,
      a<AcknowledgementCoordinator> optionsProvider) { 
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
   * Static alternative to the constructor; it adds no caching or checks.
   */
  public static ChatViewFactory create(a<LookupResolver> eventsProvider,
      a<ConversationRepository> chatStateProvider,
      a<Logger2> settingsProvider,
      a<DeliveryDateResolver> membersProvider,
      a<MessageRepository> locationProvider,
      a<ListenerSet<MessageHandler>> messagesProvider,
      a<ListenerSet<MessageDeliverer>> alertsProvider,
      a<ContextRepositories> handlerProvider,
      a<AcknowledgementCoordinator> optionsProvider) {
    return new ChatViewFactory(eventsProvider, chatStateProvider, settingsProvider, membersProvider, locationProvider, messagesProvider, alertsProvider, handlerProvider, optionsProvider);
  }

  @Override 
  public Object get() {
    // The nine providers are resolved in the order the MessagePacketListener constructor declares
    // them, and a new listener is built each call.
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
