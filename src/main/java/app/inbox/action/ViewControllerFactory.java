/*
 * Creates InboxConversationViewHolder rows for a container view, pairing each row with a
 * ColorResolver, an ActionPresenter and an ItemPopup fetched from providers at creation time. The
 * constructor checks the providers for null once. Each create checks the view and each provider's
 * result again, so any null fails fast.
 */
package app.inbox.action;

import android.view.View;

import app.chat.info.ColorResolver;
import app.util.ItemPopup;
import javax.inject.Provider;
public final class ViewControllerFactory {
  public final Provider<ColorResolver> contextProvider;

  public final Provider<ActionPresenter> presenterProvider;

  public final Provider<ItemPopup> settingsProvider;

  public ViewControllerFactory(Provider<ColorResolver> contextProvider,
      Provider<ActionPresenter> presenterProvider, Provider<ItemPopup> settingsProvider) {
    this.contextProvider = requireNonNullArgument(contextProvider, 1);
    this.presenterProvider = requireNonNullArgument(presenterProvider, 2);
    this.settingsProvider = requireNonNullArgument(settingsProvider, 3);
  }

  /**
   * The index counts from 1 within the calling method's own arguments. For example, if
   * presenterProvider.get() returns null inside createViewController, the message ends in
   * "Argument index: 3", while a null presenterProvider given to the constructor reports 2.
   */
  public static <T> T requireNonNullArgument(T argument, int index) {
    if (argument == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + index);
    }
    return argument;
  }

  public InboxConversationViewHolder createViewController(
      android.view.View containerView) {
    View containerViewInstance = requireNonNullArgument(containerView, 1);
    ColorResolver contextInstance = requireNonNullArgument(contextProvider.get(), 2);
    ActionPresenter presenterInstance = requireNonNullArgument(presenterProvider.get(), 3);
    ItemPopup settingsInstance = requireNonNullArgument(settingsProvider.get(), 4);
    return new InboxConversationViewHolder(containerViewInstance, contextInstance, presenterInstance, settingsInstance);
  }

  /** The name the action list's adapter creates its rows by. */
  public InboxConversationViewHolder create(View containerView) {
    return createViewController(containerView);
  }
}
