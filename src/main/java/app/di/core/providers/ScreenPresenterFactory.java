/*
 * Builds a MyGroupsPresenter from nine providers, which are only stored at construction. They
 * supply the MyGroupsView, the MyGroupsHandler, group error messages, MyGroupsDependencies,
 * connection state, selection state, a fragment dialog helper, analytics and a logger. The field
 * names do not describe these contents; the generic types do.
 */
package app.di.core.providers;

import app.ui.Analytics;
import app.connectivity.ConnectionStateSource;
import app.di.core.MyGroupsHandler;
import app.log.Logger2;
import app.directory.ui.SelectionState;
import app.ui.common.FragmentDialogHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScreenPresenterFactory implements Factory {
  public final Provider<MyGroupsView> fragmentProvider;

  public final Provider<MyGroupsHandler> bridgeProvider;

  public final Provider<GroupErrorMessages> viewProvider;

  public final Provider<MyGroupsDependencies> navigatorProvider;

  public final Provider<ConnectionStateSource> settingsProvider;

  public final Provider<SelectionState> dataProvider;

  public final Provider<FragmentDialogHelper> listProvider;

  public final Provider<Analytics> analyticsProvider;

  public final Provider<Logger2> mediaProvider;

  public ScreenPresenterFactory(Provider<MyGroupsView> fragmentProvider,
      Provider<MyGroupsHandler> bridgeProvider, Provider<GroupErrorMessages> viewProvider,
      Provider<MyGroupsDependencies> navigatorProvider,
      Provider<ConnectionStateSource> settingsProvider, Provider<SelectionState> dataProvider,
      Provider<FragmentDialogHelper> listProvider, Provider<Analytics> analyticsProvider,
      Provider<Logger2> mediaProvider) {
    this.fragmentProvider = fragmentProvider;
    this.bridgeProvider = bridgeProvider;
    this.viewProvider = viewProvider;
    this.navigatorProvider = navigatorProvider;
    this.settingsProvider = settingsProvider;
    this.dataProvider = dataProvider;
    this.listProvider = listProvider;
    this.analyticsProvider = analyticsProvider;
    this.mediaProvider = mediaProvider;
  }

  @Override
  public Object get() {
    // Each call creates a new presenter and resolves the providers left to right in parameter
    // order; a throwing provider stops the ones after it. The argument order must match
    // MyGroupsPresenter's constructor.
    return new MyGroupsPresenter(fragmentProvider.get(), bridgeProvider.get(), viewProvider.get(), navigatorProvider.get(), settingsProvider.get(), dataProvider.get(), listProvider.get(), analyticsProvider.get(), mediaProvider.get());
  }
}
