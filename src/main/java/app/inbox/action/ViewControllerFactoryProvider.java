package app.inbox.action;

import app.chat.info.ChatBodyFormatter;
import app.util.ItemPopup;
import n1.a.c;
import r1.a.a;

/**
 * Passes the providers themselves, not their values, so the factory resolves them lazily per view
 * holder.
 */
public final class ViewControllerFactoryProvider implements
    c {
  public final a<ChatBodyFormatter> contextProvider;

  public final a<ActionPresenter> presenterProvider;

  public final a<ItemPopup> settingsProvider;

  public ViewControllerFactoryProvider(a<ChatBodyFormatter> contextProvider,
      a<ActionPresenter> presenterProvider, a<ItemPopup> settingsProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ViewControllerFactory get() {
    return new ViewControllerFactory(contextProvider, presenterProvider, settingsProvider);
  }
}
