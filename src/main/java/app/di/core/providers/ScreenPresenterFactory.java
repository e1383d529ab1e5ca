package app.di.core.providers;

import app.ui.Analytics;
import app.connectivity.ConnectionStateSource;
import app.di.core.MyGroupsHandler;
import app.log.Logger2;
import app.directory.ui.SelectionState;
import app.ui.common.FragmentDialogHelper;

import n1.a.c;

import r1.a.a;

/**
 * The provider field names do not match their types, for example viewProvider supplies
 * GroupErrorMessages. Go by the declared type when wiring.
 */
public final class ScreenPresenterFactory implements c {
  public final a<MyGroupsView> fragmentProvider;

  public final a<MyGroupsHandler> bridgeProvider;

  public final a<GroupErrorMessages> viewProvider;

  public final a<MyGroupsDependencies> navigatorProvider;

  public final a<ConnectionStateSource> settingsProvider;

  public final a<SelectionState> dataProvider;

  public final a<FragmentDialogHelper> listProvider;

  public final a<Analytics> analyticsProvider;

  public final a<Logger2> mediaProvider;

  public ScreenPresenterFactory(a<MyGroupsView> fragmentProvider,
      a<MyGroupsHandler> bridgeProvider, a<GroupErrorMessages> viewProvider,
      a<MyGroupsDependencies> navigatorProvider,
      a<ConnectionStateSource> settingsProvider, a<SelectionState> dataProvider,
      a<FragmentDialogHelper> listProvider, a<Analytics> analyticsProvider,
      a<Logger2> mediaProvider) {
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
    // The argument order must follow MyGroupsPresenter's constructor. Each provider is resolved
    // again on every call.
    return new MyGroupsPresenter(fragmentProvider.get(), bridgeProvider.get(), viewProvider.get(), navigatorProvider.get(), settingsProvider.get(), dataProvider.get(), listProvider.get(), analyticsProvider.get(), mediaProvider.get());
  }
}
