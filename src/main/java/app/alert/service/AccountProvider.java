package app.alert.service;

import app.notification.alert.NewMessageNotifier;

/**
 * Wraps the NewMessageNotifier in a new MessageNotifierHolder on each get().
 */
public final class AccountProvider implements n1.a.c {
  public final r1.a.a<NewMessageNotifier> accountStore;

  public AccountProvider(r1.a.a<NewMessageNotifier> accountStore) {
    this.accountStore = accountStore;
  }

  @Override
  public Object get() {
    NewMessageNotifier newMessageNotifier = accountStore.get();
    return new MessageNotifierHolder(newMessageNotifier);
  }
}
