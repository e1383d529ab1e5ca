/*
 * Injection factory for LeaveDialogPresenterImpl. It wires the presenter to a LeaveDialogView, a
 * LeaveChatAction, the SelectionTracker, a MultiSelectCabController, a CompleteConversationUseCase
 * and Analytics. If the view provider is ServiceProvider, get() throws NullPointerException while
 * the referenced view is null.
 */
package app.di.presenter;

import app.chat.multiselect.MultiSelectCabController;
import app.chat.multiselect.SelectionTracker;
import app.di.repository.CompleteConversationUseCase;
import app.directory3.LeaveChatAction;
import app.ui.Analytics;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PresenterFactory implements Factory {
  public final Provider<LeaveDialogView> serviceProvider;

  public final Provider<LeaveChatAction> sessionProvider;

  public final Provider<SelectionTracker> routerProvider;

  public final Provider<MultiSelectCabController> navigatorProvider;

  public final Provider<CompleteConversationUseCase> repositoryProvider;

  public final Provider<Analytics> analyticsProvider;

  public PresenterFactory(Provider<LeaveDialogView> serviceProvider,
      Provider<LeaveChatAction> sessionProvider, Provider<SelectionTracker> routerProvider,
      Provider<MultiSelectCabController> navigatorProvider,
      Provider<CompleteConversationUseCase> repositoryProvider, Provider<Analytics> analyticsProvider) {
    this.serviceProvider = serviceProvider;
    this.sessionProvider = sessionProvider;
    this.routerProvider = routerProvider;
    this.navigatorProvider = navigatorProvider;
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Resolves the providers in constructor order; if any of them throws, no presenter is built.
   */
  @Override
  public LeaveDialogPresenterImpl get() {
    return new LeaveDialogPresenterImpl(serviceProvider.get(), sessionProvider.get(), routerProvider.get(), navigatorProvider.get(), repositoryProvider.get(), analyticsProvider.get());
  }
}
