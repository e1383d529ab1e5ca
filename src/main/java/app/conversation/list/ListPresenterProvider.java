/*
 * Injection factory for InboxSelectionSync, which needs eight collaborators: the list state
 * source, a clock provider, the message repository, a status calculator, a duration timer, the
 * selection tracker, a missed-calls filter and an integer subject holder. The constructor only
 * stores the providers, and nothing is resolved until get() runs. get() asks each provider once
 * and passes the results by position. The static create() method is an alternative to the
 * constructor and takes its arguments in the same order.
 */
package app.conversation.list;

import app.call.ClockProvider;
import app.chat.data.ConversationMessageRepository;
import app.chat.multiselect.SelectionTracker;
import app.inbox.IntegerSubjectHolder;
import app.inbox.MissedCallsFilter;
import app.inbox.filter.list.RecentDurationTimer;
import app.receipt.CumulativeStatusCalculator;
import dagger.internal.Factory;
import javax.inject.Provider;
public final class ListPresenterProvider implements Factory {
  /**
   * Field names do not describe the types they supply; go by each generic type to see which
   * InboxSelectionSync parameter the field feeds.
   */
  public final Provider<ConversationListStateSource> adapterProvider;

  public final Provider<ClockProvider> dataProvider;

  public final Provider<ConversationMessageRepository> queryProvider;

  public final Provider<CumulativeStatusCalculator> cacheProvider;

  public final Provider<RecentDurationTimer> routerProvider;

  public final Provider<SelectionTracker> repositoryProvider;

  public final Provider<MissedCallsFilter> hostProvider;

  public final Provider<IntegerSubjectHolder> listenerProvider;

  public ListPresenterProvider(Provider<ConversationListStateSource> adapterProvider,
      Provider<ClockProvider> dataProvider, Provider<ConversationMessageRepository> queryProvider,
      Provider<CumulativeStatusCalculator> cacheProvider, Provider<RecentDurationTimer> routerProvider,
      Provider<SelectionTracker> repositoryProvider, Provider<MissedCallsFilter> hostProvider,
      Provider<IntegerSubjectHolder> listenerProvider) {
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
   * Adds no checks and no caching beyond calling the constructor.
   */
  public static ListPresenterProvider create(Provider<ConversationListStateSource> adapterProvider,
      Provider<ClockProvider> dataProvider, Provider<ConversationMessageRepository> queryProvider,
      Provider<CumulativeStatusCalculator> cacheProvider, Provider<RecentDurationTimer> routerProvider,
      Provider<SelectionTracker> repositoryProvider, Provider<MissedCallsFilter> hostProvider,
      Provider<IntegerSubjectHolder> listenerProvider) {
    return new ListPresenterProvider(adapterProvider, dataProvider, queryProvider, cacheProvider, routerProvider, repositoryProvider, hostProvider, listenerProvider);
  }

  /**
   * Each call resolves all eight providers again, so every instance is built from whatever the
   * providers return at that moment.
   */
  @Override
  public InboxSelectionSync get() {
    return new InboxSelectionSync(adapterProvider.get(), dataProvider.get(), queryProvider.get(), cacheProvider.get(), routerProvider.get(), repositoryProvider.get(), hostProvider.get(), listenerProvider.get());
  }
}
