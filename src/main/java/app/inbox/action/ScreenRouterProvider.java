/*
 * Injection factory for ActionItemFactory that combines a phone number transformer, the contact
 * repository, a call log search context and a conversation UI helper. The field names do not
 * describe these types, so rely on the generic parameters when changing the wiring. Every get()
 * resolves the four providers and builds a new instance.
 */
package app.inbox.action;

import app.contact.cache.ContactRepository;
import app.di.conversation.CallLogSearchContext;
import app.inbox.ConversationUiHelper;
import app.phone.PhoneNumberTransformer;
import dagger.internal.Factory;
import javax.inject.Provider;
public final class ScreenRouterProvider implements Factory {
  public final Provider<PhoneNumberTransformer> eventSourceProvider;

  public final Provider<ContactRepository> repositoryProvider;

  public final Provider<CallLogSearchContext> rendererProvider;

  public final Provider<ConversationUiHelper> timerProvider;

  public ScreenRouterProvider(Provider<PhoneNumberTransformer> eventSourceProvider,
      Provider<ContactRepository> repositoryProvider,
      Provider<CallLogSearchContext> rendererProvider,
      Provider<ConversationUiHelper> timerProvider) {
    this.eventSourceProvider = eventSourceProvider;
    this.repositoryProvider = repositoryProvider;
    this.rendererProvider = rendererProvider;
    this.timerProvider = timerProvider;
  }

  @Override
  public ActionItemFactory get() {
    return new ActionItemFactory(eventSourceProvider.get(), repositoryProvider.get(), rendererProvider.get(), timerProvider.get());
  }
}
