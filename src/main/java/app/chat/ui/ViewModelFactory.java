package app.chat.ui;

import app.chat.info.ChatNavigator;
import app.contact.cache.LocalContactService;
import app.log.Logger2;
import app.ui.common.FragmentDialogHelper;

/**
 * Builds a new ChatForwardingHandler on each get() from seven providers.
 */
public final class ViewModelFactory implements n1.a.c {
  public ViewModelFactory(r1.a.a<LocalContactService> contactProvider,
      r1.a.a<ContactResolver> contactResolverProvider,
      r1.a.a<y1.c.a.t0> reconnectProvider, r1.a.a<ChatNavigator> navigatorProvider,
      r1.a.a<FragmentDialogHelper> dialogProvider,
      r1.a.a<ResourceContext> resourceContextProvider, r1.a.a<Logger2> loggerProvider) {
    this.contactProvider = contactProvider;
    this.contactResolverProvider = contactResolverProvider;
    this.reconnectProvider = reconnectProvider;
    this.navigatorProvider = navigatorProvider;
    this.dialogProvider = dialogProvider;
    this.resourceContextProvider = resourceContextProvider;
    this.loggerProvider = loggerProvider;
  }

  /**
   * Provider order must match the ChatForwardingHandler constructor; the types differ, so a swap
   * fails to compile.
   */
  @Override
  public Object get() {
    return new ChatForwardingHandler(
        contactProvider.get(),
        contactResolverProvider.get(),
        reconnectProvider.get(),
        navigatorProvider.get(),
        dialogProvider.get(),
        resourceContextProvider.get(),
        loggerProvider.get());
  }

  public final r1.a.a<LocalContactService> contactProvider;

  public final r1.a.a<ContactResolver> contactResolverProvider;

  public final r1.a.a<y1.c.a.t0> reconnectProvider;

  public final r1.a.a<ChatNavigator> navigatorProvider;

  public final r1.a.a<FragmentDialogHelper> dialogProvider;

  public final r1.a.a<ResourceContext> resourceContextProvider;

  public final r1.a.a<Logger2> loggerProvider;
}
