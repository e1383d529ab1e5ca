package app.conversation;

import app.alerts.Conversation;
import app.alerts.DatabaseHelper;
import app.engage.delivery.DeliveryDateResolver;

import n1.a.c;
import r1.a.a;

/**
 * Produces a ConversationListener; the conversation and title come from their own providers on
 * each get call.
 */
public final class ChatScreenFactory implements c {
  public final a<ChatEvent> chatEventProvider;
  public final a<ConversationRepository> chatStateProvider;
  public final a<Conversation> conversationProvider;
  public final a<MessagePacketListener> viewStateProvider;
  public final a<DeliveryDateResolver> membersProvider;
  public final a<y1.c.b.k.d> clockProvider;
  public final a<DatabaseHelper> settingsProvider;
  public final a<String> titleProvider;

  public ChatScreenFactory(a<ChatEvent> chatEventProvider,
      a<ConversationRepository> chatStateProvider,
      a<Conversation> conversationProvider,
      a<MessagePacketListener> viewStateProvider,
      a<DeliveryDateResolver> membersProvider, a<y1.c.b.k.d> clockProvider,
      a<DatabaseHelper> settingsProvider, a<String> titleProvider) { 
    this.chatEventProvider = chatEventProvider;
    this.chatStateProvider = chatStateProvider;
    this.conversationProvider = conversationProvider;
    this.viewStateProvider = viewStateProvider;
    this.membersProvider = membersProvider;
    this.clockProvider = clockProvider;
    this.settingsProvider = settingsProvider;
    this.titleProvider = titleProvider;
  }

  @Override 
  public Object get() {
    // Argument order must match the ConversationListener constructor.
    return new ConversationListener(
        chatEventProvider.get(), 
        chatStateProvider.get(), 
        conversationProvider.get(), 
        viewStateProvider.get(), 
        membersProvider.get(), 
        clockProvider.get(), 
        settingsProvider.get(), 
        titleProvider.get() 
        ); 
  }
}
