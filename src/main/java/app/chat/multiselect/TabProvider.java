/*
 * Creates a SelectionTracker from a MultiSelectCalculator and a ConversationRepository, pulling
 * each from its provider per call.
 */
package app.chat.multiselect;

import app.conversation.ConversationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TabProvider implements Factory {
  public final Provider<MultiSelectCalculator> tabProvider;
  public final Provider<ConversationRepository> viewProvider;

  public TabProvider(Provider<MultiSelectCalculator> tabProvider,
                             Provider<ConversationRepository> viewProvider) {
    this.tabProvider = tabProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public Object get() {
    // tabProvider feeds the first argument, the calculator, and viewProvider the second, the
    // repository.
    return new SelectionTracker(tabProvider.get(), viewProvider.get());
  }
}
