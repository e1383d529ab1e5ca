package app.inbox.action;

import app.contact.cache.ContactRepository;
import app.di.conversation.CallLogSearchContext;
import app.inbox.ConversationUiHelper;
import app.phone.PhoneNumberTransformer;
import n1.a.c;
import r1.a.a;

/**
 * Each get() resolves all four providers and builds a new item factory from them.
 */
public final class ScreenRouterProvider implements c {
  public final a<PhoneNumberTransformer> eventSourceProvider;

  public final a<ContactRepository> repositoryProvider;

  public final a<CallLogSearchContext> rendererProvider;

  public final a<ConversationUiHelper> timerProvider;

  public ScreenRouterProvider(a<PhoneNumberTransformer> eventSourceProvider,
      a<ContactRepository> repositoryProvider,
      a<CallLogSearchContext> rendererProvider,
      a<ConversationUiHelper> timerProvider) {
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
