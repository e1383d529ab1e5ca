package app.conversation.list;

import app.inbox.ConversationRepositories;
import n1.a.c;
import r1.a.a;

/**
 * Both dependencies are fetched anew on every get(), so a new state source never reuses earlier
 * instances unless the providers do.
 */
public final class CursorAdapterProvider implements c {
  public final a<ConversationRepository> cursorHelperProvider;

  public final a<ConversationRepositories> journalProvider;

  public CursorAdapterProvider(a<ConversationRepository> cursorHelperProvider,
      a<ConversationRepositories> journalProvider) {
    this.cursorHelperProvider = cursorHelperProvider;
    this.journalProvider = journalProvider;
  }

  @Override
  public ConversationListStateSource get() {
    return new ConversationListStateSource(cursorHelperProvider.get(), journalProvider.get());
  }
}
