package app.di.presenter;

import app.chat.multiselect.MultiSelectCabController;
import app.chat.multiselect.SelectionTracker;
import app.di.repository.CompleteConversationUseCase;
import app.directory3.LeaveChatAction;
import app.ui.Analytics;
import n1.a.c;
import r1.a.a;

/**
 * Builds a new presenter on every get(), pulling each dependency from its provider at that moment.
 */
public final class PresenterFactory implements c {
  public final a<LeaveDialogView> serviceProvider;

  public final a<LeaveChatAction> sessionProvider;

  public final a<SelectionTracker> routerProvider;

  public final a<MultiSelectCabController> navigatorProvider;

  public final a<CompleteConversationUseCase> repositoryProvider;

  public final a<Analytics> analyticsProvider;

  public PresenterFactory(a<LeaveDialogView> serviceProvider,
      a<LeaveChatAction> sessionProvider, a<SelectionTracker> routerProvider,
      a<MultiSelectCabController> navigatorProvider,
      a<CompleteConversationUseCase> repositoryProvider, a<Analytics> analyticsProvider) {
    this.serviceProvider = serviceProvider;
    this.sessionProvider = sessionProvider;
    this.routerProvider = routerProvider;
    this.navigatorProvider = navigatorProvider;
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public LeaveDialogPresenterImpl get() {
    // Arguments are resolved left to right in the constructor's parameter order; reordering them
    // must match the constructor exactly.
    return new LeaveDialogPresenterImpl(serviceProvider.get(), sessionProvider.get(), routerProvider.get(), navigatorProvider.get(), repositoryProvider.get(), analyticsProvider.get());
  }
}
