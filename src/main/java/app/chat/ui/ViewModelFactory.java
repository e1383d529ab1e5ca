/*
 * Builds a new ChatForwardingHandler on each get() from seven providers. They include a
 * ContactResolver (the type ChatStateFactory builds) and a ResourceContext (the type
 * ResourceContextFactory builds).
 */
package app.chat.ui;

import app.chat.info.ChatNavigator;
import app.contact.cache.LocalContactService;
import app.log.Logger2;
import app.ui.common.FragmentDialogHelper;

public final class ViewModelFactory implements dagger.internal.Factory {
  /**
   * Only references are stored; no provider is null-checked or called until get().
   */
  public ViewModelFactory(javax.inject.Provider<LocalContactService> contactProvider,
      javax.inject.Provider<ContactResolver> contactResolverProvider,
      javax.inject.Provider<xmpp.reconnect.t0> reconnectProvider, javax.inject.Provider<ChatNavigator> navigatorProvider,
      javax.inject.Provider<FragmentDialogHelper> dialogProvider,
      javax.inject.Provider<ResourceContext> resourceContextProvider, javax.inject.Provider<Logger2> loggerProvider) {
    this.contactProvider = contactProvider;
    this.contactResolverProvider = contactResolverProvider;
    this.reconnectProvider = reconnectProvider;
    this.navigatorProvider = navigatorProvider;
    this.dialogProvider = dialogProvider;
    this.resourceContextProvider = resourceContextProvider;
    this.loggerProvider = loggerProvider;
  }

  /**
   * Providers are asked once each, left to right, so contactProvider runs first and loggerProvider
   * last; if one throws, the rest are skipped and nothing is returned. The argument order must
   * match ChatForwardingHandler's constructor, and the raw Factory interface types the result as
   * Object.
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

  public final javax.inject.Provider<LocalContactService> contactProvider;

  public final javax.inject.Provider<ContactResolver> contactResolverProvider;

  public final javax.inject.Provider<xmpp.reconnect.t0> reconnectProvider;

  public final javax.inject.Provider<ChatNavigator> navigatorProvider;

  public final javax.inject.Provider<FragmentDialogHelper> dialogProvider;

  public final javax.inject.Provider<ResourceContext> resourceContextProvider;

  public final javax.inject.Provider<Logger2> loggerProvider;
}
