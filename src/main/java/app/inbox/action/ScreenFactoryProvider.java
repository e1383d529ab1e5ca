package app.inbox.action;

import app.call.context.VoicemailPresenter;
import app.chat.info.NavigationService;
import app.connectivity.SnackbarService;
import app.contact.cache.ContactCache;
import app.contact.cache.ContactRepository;
import app.directory2.CallController;
import app.directory3.DirectorySelection;
import app.dialer.DialerHandler;
import app.ui.Analytics;
import n1.a.c;
import r1.a.a;

/**
 * Creates a new presenter per get(); scoping or reuse, if any, must come from whoever wraps this
 * provider.
 */
public final class ScreenFactoryProvider implements c {
  public final a<CallController> appProvider;

  public final a<ContactRepository> profileProvider;

  public final a<ContactCache> statusProvider;

  public final a<NavigationService> preferencesProvider;

  public final a<SelectedItemList> delegateProvider;

  public final a<DirectorySelection> networkProvider;

  public final a<DialerHandler> configProvider;

  public final a<Analytics> analyticsProvider;

  public final a<VoicemailPresenter> viewProvider;

  public final a<SnackbarService> storeProvider;

  public ScreenFactoryProvider(a<CallController> appProvider,
      a<ContactRepository> profileProvider, a<ContactCache> statusProvider,
      a<NavigationService> preferencesProvider, a<SelectedItemList> delegateProvider,
      a<DirectorySelection> networkProvider, a<DialerHandler> configProvider,
      a<Analytics> analyticsProvider, a<VoicemailPresenter> viewProvider,
      a<SnackbarService> storeProvider) {
    this.appProvider = appProvider;
    this.profileProvider = profileProvider;
    this.statusProvider = statusProvider;
    this.preferencesProvider = preferencesProvider;
    this.delegateProvider = delegateProvider;
    this.networkProvider = networkProvider;
    this.configProvider = configProvider;
    this.analyticsProvider = analyticsProvider;
    this.viewProvider = viewProvider;
    this.storeProvider = storeProvider;
  }

  /**
   * Static creation method equivalent to the constructor, taking the same providers in the same
   * order.
   */
  public static ScreenFactoryProvider create(a<CallController> appProvider,
      a<ContactRepository> profileProvider, a<ContactCache> statusProvider,
      a<NavigationService> preferencesProvider, a<SelectedItemList> delegateProvider,
      a<DirectorySelection> networkProvider, a<DialerHandler> configProvider,
      a<Analytics> analyticsProvider, a<VoicemailPresenter> viewProvider,
      a<SnackbarService> storeProvider) {
    return new ScreenFactoryProvider(appProvider, profileProvider, statusProvider, preferencesProvider, delegateProvider, networkProvider, configProvider, analyticsProvider, viewProvider, storeProvider);
  }

  @Override
  public ActionPresenter get() {
    // Ten providers are resolved in a fixed order matching the constructor; the delegate provider
    // can hand each presenter its own selection list.
    return new ActionPresenter(appProvider.get(), profileProvider.get(), statusProvider.get(), preferencesProvider.get(), delegateProvider.get(), networkProvider.get(), configProvider.get(), analyticsProvider.get(), viewProvider.get(), storeProvider.get());
  }
}
