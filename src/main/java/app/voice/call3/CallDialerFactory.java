/*
 * Dagger factory that builds a new CallDialer on each get call from five providers. These cover
 * the settings store, context holder, XMPP connection component service, last visible conversation
 * holder and signaling navigation service. Every provider is resolved per call, so the dialer gets
 * whatever instances their scopes hand out at that time.
 */
package app.voice.call3;

import app.chat.visible.LastVisibleConversationHolder;
import app.call.incoming2.SignalingNavigationService;
import app.connection.XmppConnectionComponentService;
import app.policy.ContextHolder;
import app.settings.SettingsStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallDialerFactory implements Factory {
  public final Provider<SettingsStore> settingsStoreProvider;

  public final Provider<ContextHolder> contextHolderProvider;

  public final Provider<XmppConnectionComponentService> xmppConnectionComponentServiceProvider;

  public final Provider<LastVisibleConversationHolder> lastVisibleConversationHolderProvider;

  public final Provider<SignalingNavigationService> signalingNavigationServiceProvider;

  public CallDialerFactory(
      Provider<SettingsStore> settingsStoreProvider,
      Provider<ContextHolder> contextHolderProvider,
      Provider<XmppConnectionComponentService> xmppConnectionComponentServiceProvider,
      Provider<LastVisibleConversationHolder> lastVisibleConversationHolderProvider,
      Provider<SignalingNavigationService> signalingNavigationServiceProvider) {
    this.settingsStoreProvider = settingsStoreProvider;
    this.contextHolderProvider = contextHolderProvider;
    this.xmppConnectionComponentServiceProvider = xmppConnectionComponentServiceProvider;
    this.lastVisibleConversationHolderProvider = lastVisibleConversationHolderProvider;
    this.signalingNavigationServiceProvider = signalingNavigationServiceProvider;
  }

  @Override
  public Object get() {
    // Arguments follow the CallDialer constructor order. If any provider throws, no dialer is
    // built and the exception propagates to the caller of get.
    return new CallDialer(
        settingsStoreProvider.get(),
        contextHolderProvider.get(),
        xmppConnectionComponentServiceProvider.get(),
        lastVisibleConversationHolderProvider.get(),
        signalingNavigationServiceProvider.get());
  }
}
