package app.conversation.list;

import app.call.ClockProvider;
import app.chat.data.ConversationMessageRepository;
import app.chat.multiselect.SelectionTracker;
import app.inbox.IntegerSubjectHolder;
import app.inbox.MissedCallsFilter;
import app.inbox.filter.list.RecentDurationTimer;
import app.receipt.CumulativeStatusCalculator;
import n1.a.c;
import r1.a.a;

/**
 * Each get() builds a new selection sync from the current values of eight providers.
 */
public final class ListPresenterProvider implements c {
  public final a<ConversationListStateSource> adapterProvider;

  public final a<ClockProvider> dataProvider;

  public final a<ConversationMessageRepository> queryProvider;

  public final a<CumulativeStatusCalculator> cacheProvider;

  public final a<RecentDurationTimer> routerProvider;

  public final a<SelectionTracker> repositoryProvider;

  public final a<MissedCallsFilter> hostProvider;

  public final a<IntegerSubjectHolder> listenerProvider;

  public ListPresenterProvider(a<ConversationListStateSource> adapterProvider,
      a<ClockProvider> dataProvider, a<ConversationMessageRepository> queryProvider,
      a<CumulativeStatusCalculator> cacheProvider, a<RecentDurationTimer> routerProvider,
      a<SelectionTracker> repositoryProvider, a<MissedCallsFilter> hostProvider,
      a<IntegerSubjectHolder> listenerProvider) {
    this.adapterProvider = adapterProvider;
    this.dataProvider = dataProvider;
    this.queryProvider = queryProvider;
    this.cacheProvider = cacheProvider;
    this.routerProvider = routerProvider;
    this.repositoryProvider = repositoryProvider;
    this.hostProvider = hostProvider;
    this.listenerProvider = listenerProvider;
  }

  /**
   * Same as the constructor; kept so callers can build it without calling new directly.
   */
  public static ListPresenterProvider create(a<ConversationListStateSource> adapterProvider,
      a<ClockProvider> dataProvider, a<ConversationMessageRepository> queryProvider,
      a<CumulativeStatusCalculator> cacheProvider, a<RecentDurationTimer> routerProvider,
      a<SelectionTracker> repositoryProvider, a<MissedCallsFilter> hostProvider,
      a<IntegerSubjectHolder> listenerProvider) {
    return new ListPresenterProvider(adapterProvider, dataProvider, queryProvider, cacheProvider, routerProvider, repositoryProvider, hostProvider, listenerProvider);
  }

  @Override
  public InboxSelectionSync get() {
    // Argument order mirrors the constructor; swapping two of the same type would compile only if
    // types match, so keep the order aligned.
    return new InboxSelectionSync(adapterProvider.get(), dataProvider.get(), queryProvider.get(), cacheProvider.get(), routerProvider.get(), repositoryProvider.get(), hostProvider.get(), listenerProvider.get());
  }
}
