/*
 * Builds an InboxSearchPresenter from thirteen providers, asking each for one value per get() call
 * and passing the results by position. The presenter draws together SearchResources, the
 * InboxSearchView, a SearchDependencies bundle, the InboxSearchHandler, a Logger2, the
 * SearchTermSubject, a ConversationSelector and SelectedItemList, MessagingAvailability,
 * DialerStateResolver, PhoneNumberTransformer, Analytics and PerformanceMonitor. Nothing is cached
 * here, so every call yields a new presenter.
 */
package app.inbox.search;

import app.di.providers2.InboxSearchHandler;
import app.inbox.action.ConversationSelector;
import app.inbox.action.SelectedItemList;
import app.log.Logger2;
import app.phone.PhoneNumberTransformer;
import app.presenter.PerformanceMonitor;
import app.settings.DialerStateResolver;
import app.settings.MessagingAvailability;
import app.ui.Analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScreenComponentProvider implements Factory {
  /**
   * Field names do not follow their types: settingsProvider yields the Logger2, cacheProvider the
   * SearchTermSubject, pagerProvider the SelectedItemList and preferenceProvider the
   * PerformanceMonitor.
   */
  public final Provider<SearchResources> viewProvider;
  public final Provider<InboxSearchView> graphProvider;
  public final Provider<SearchDependencies> detailProvider;
  public final Provider<InboxSearchHandler> navProvider;
  public final Provider<Logger2> settingsProvider;
  public final Provider<SearchTermSubject> cacheProvider;
  public final Provider<ConversationSelector> listProvider;
  public final Provider<SelectedItemList> pagerProvider;
  public final Provider<MessagingAvailability> userProvider;
  public final Provider<DialerStateResolver> sessionProvider;
  public final Provider<PhoneNumberTransformer> feedProvider;
  public final Provider<Analytics> analyticsProvider;
  public final Provider<PerformanceMonitor> preferenceProvider;

  public ScreenComponentProvider(Provider<SearchResources> viewProvider,
                                 Provider<InboxSearchView> graphProvider,
                                 Provider<SearchDependencies> detailProvider,
                                 Provider<InboxSearchHandler> navProvider,
                                 Provider<Logger2> settingsProvider,
                                 Provider<SearchTermSubject> cacheProvider,
                                 Provider<ConversationSelector> listProvider,
                                 Provider<SelectedItemList> pagerProvider,
                                 Provider<MessagingAvailability> userProvider,
                                 Provider<DialerStateResolver> sessionProvider,
                                 Provider<PhoneNumberTransformer> feedProvider,
                                 Provider<Analytics> analyticsProvider,
                                 Provider<PerformanceMonitor> preferenceProvider) {
    this.viewProvider = viewProvider;
    this.graphProvider = graphProvider;
    this.detailProvider = detailProvider;
    this.navProvider = navProvider;
    this.settingsProvider = settingsProvider;
    this.cacheProvider = cacheProvider;
    this.listProvider = listProvider;
    this.pagerProvider = pagerProvider;
    this.userProvider = userProvider;
    this.sessionProvider = sessionProvider;
    this.feedProvider = feedProvider;
    this.analyticsProvider = analyticsProvider;
    this.preferenceProvider = preferenceProvider;
  }

  @Override
  public Object get() {
    // Argument order must match the presenter constructor: resources first, then the view,
    // dependencies, handler, logger, search term subject, selector, selected list, availability,
    // dialer resolver, transformer, analytics and monitor.
    return new InboxSearchPresenter(viewProvider.get(), graphProvider.get(),detailProvider.get(),navProvider.get(), settingsProvider.get(), cacheProvider.get(),listProvider.get(), pagerProvider.get(), userProvider.get(), sessionProvider.get(),feedProvider.get(), analyticsProvider.get(), preferenceProvider.get());
  }
}
