/*
 * Builds a ConversationListStateSource for injection from a ConversationRepository and a
 * ConversationRepositories, both taken from the stored providers.
 */
package app.conversation.list;

import app.inbox.ConversationRepositories;
import dagger.internal.Factory;
import javax.inject.Provider;
public final class CursorAdapterProvider implements Factory {
  public final Provider<ConversationRepository> cursorHelperProvider;

  public final Provider<ConversationRepositories> journalProvider;

  public CursorAdapterProvider(Provider<ConversationRepository> cursorHelperProvider,
      Provider<ConversationRepositories> journalProvider) {
    this.cursorHelperProvider = cursorHelperProvider;
    this.journalProvider = journalProvider;
  }

  /**
   * Resolves both providers only when an instance is requested, in constructor order, so nothing
   * is fetched at construction time.
   */
  @Override
  public ConversationListStateSource get() {
    return new ConversationListStateSource(cursorHelperProvider.get(), journalProvider.get());
  }
}
