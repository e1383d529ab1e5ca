/*
 * Dagger factory that, on each get(), takes a NewMessageNotifier from its provider and wraps it in
 * a new MessageNotifierHolder; nothing is cached between calls.
 */
package app.alert.service;

import app.notification.alert.NewMessageNotifier;

public final class AccountProvider implements dagger.internal.Factory {
  public final javax.inject.Provider<NewMessageNotifier> accountStore;

  public AccountProvider(javax.inject.Provider<NewMessageNotifier> accountStore) {
    this.accountStore = accountStore;
  }

  @Override
  public Object get() {
    NewMessageNotifier newMessageNotifier = accountStore.get();
    return new MessageNotifierHolder(newMessageNotifier);
  }
}
