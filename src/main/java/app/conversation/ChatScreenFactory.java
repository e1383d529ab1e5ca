/*
 * Dagger factory whose get() builds a new ConversationListener from eight dependencies, each
 * pulled from its provider at call time.
 */
package app.conversation;

import app.alerts.Conversation;
import app.alerts.DatabaseHelper;
import app.engage.delivery.DeliveryDateResolver;

import dagger.internal.Factory;
import javax.inject.Provider;
public final class ChatScreenFactory implements Factory {
  public final Provider<ChatEvent> chatEventProvider;
  /**
   * Supplies the ConversationRepository, held under the name chatStateProvider.
   */
  public final Provider<ConversationRepository> chatStateProvider;
  public final Provider<Conversation> conversationProvider;
  public final Provider<MessagePacketListener> viewStateProvider;
  public final Provider<DeliveryDateResolver> membersProvider;
  /**
   * Supplies the Smack MultiUserChat room object, held under the name clockProvider.
   */
  public final Provider<org.jivesoftware.smackx.muc.MultiUserChat> clockProvider;
  public final Provider<DatabaseHelper> settingsProvider;
  public final Provider<String> titleProvider;

  /**
   * Each provider is only stored here; none is resolved until get() runs, so creating the factory
   * creates no dependency.
   */
  public ChatScreenFactory(Provider<ChatEvent> chatEventProvider,
      Provider<ConversationRepository> chatStateProvider,
      Provider<Conversation> conversationProvider,
      Provider<MessagePacketListener> viewStateProvider,
      Provider<DeliveryDateResolver> membersProvider, Provider<org.jivesoftware.smackx.muc.MultiUserChat> clockProvider,
      Provider<DatabaseHelper> settingsProvider, Provider<String> titleProvider) { 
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
    // Arguments must follow the ConversationListener constructor's parameter order; keep both in
    // step when either changes.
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
