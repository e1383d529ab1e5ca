/*
 * Injection factory for ActionPresenter, the presenter that ViewControllerFactory hands to each
 * InboxConversationViewHolder. It gathers ten collaborators: a call controller, the contact
 * repository, the contact cache, a navigation service, a SelectedItemList (the type
 * DelegateProvider creates), a directory selection, a dialer handler, analytics, a voicemail
 * presenter and a snackbar service. The providers are stored as given and resolved only in get(),
 * once per call, in the order the constructor declares them. create() mirrors the constructor with
 * the same parameter order.
 */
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
import dagger.internal.Factory;
import javax.inject.Provider;
public final class ScreenFactoryProvider implements Factory {
  /**
   * Field names are not tied to their types; match each field to an ActionPresenter parameter by
   * its generic type, not by its name.
   */
  public final Provider<CallController> appProvider;

  public final Provider<ContactRepository> profileProvider;

  public final Provider<ContactCache> statusProvider;

  public final Provider<NavigationService> preferencesProvider;

  public final Provider<SelectedItemList> delegateProvider;

  public final Provider<DirectorySelection> networkProvider;

  public final Provider<DialerHandler> configProvider;

  public final Provider<Analytics> analyticsProvider;

  public final Provider<VoicemailPresenter> viewProvider;

  public final Provider<SnackbarService> storeProvider;

  public ScreenFactoryProvider(Provider<CallController> appProvider,
      Provider<ContactRepository> profileProvider, Provider<ContactCache> statusProvider,
      Provider<NavigationService> preferencesProvider, Provider<SelectedItemList> delegateProvider,
      Provider<DirectorySelection> networkProvider, Provider<DialerHandler> configProvider,
      Provider<Analytics> analyticsProvider, Provider<VoicemailPresenter> viewProvider,
      Provider<SnackbarService> storeProvider) {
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
   * Static alternative to the constructor; it adds no checks and no caching.
   */
  public static ScreenFactoryProvider create(Provider<CallController> appProvider,
      Provider<ContactRepository> profileProvider, Provider<ContactCache> statusProvider,
      Provider<NavigationService> preferencesProvider, Provider<SelectedItemList> delegateProvider,
      Provider<DirectorySelection> networkProvider, Provider<DialerHandler> configProvider,
      Provider<Analytics> analyticsProvider, Provider<VoicemailPresenter> viewProvider,
      Provider<SnackbarService> storeProvider) {
    return new ScreenFactoryProvider(appProvider, profileProvider, statusProvider, preferencesProvider, delegateProvider, networkProvider, configProvider, analyticsProvider, viewProvider, storeProvider);
  }

  /**
   * Builds a new ActionPresenter on each call. If ViewControllerFactory's presenter provider is
   * backed by this factory, each row it creates gets its own presenter.
   */
  @Override
  public ActionPresenter get() {
    return new ActionPresenter(appProvider.get(), profileProvider.get(), statusProvider.get(), preferencesProvider.get(), delegateProvider.get(), networkProvider.get(), configProvider.get(), analyticsProvider.get(), viewProvider.get(), storeProvider.get());
  }
}
