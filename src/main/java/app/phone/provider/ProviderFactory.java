/*
 * Dagger factory that builds a PhoneNumberRepository from a content-change notifier and the
 * database helper.
 */
package app.phone.provider;

import app.alerts.DatabaseHelper;
import app.content.rx.ContentChangeNotifier;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ProviderFactory implements Factory<PhoneNumberRepository> {
  public final Provider<ContentChangeNotifier> senderProvider;

  public final Provider<DatabaseHelper> configProvider;

  public ProviderFactory(Provider<ContentChangeNotifier> senderProvider,
      Provider<DatabaseHelper> configProvider) {
    this.senderProvider = senderProvider;
    this.configProvider = configProvider;
  }

  @Override
  public PhoneNumberRepository get() {
    // The notifier from senderProvider comes first and the DatabaseHelper from configProvider
    // second.
    return new PhoneNumberRepository(senderProvider.get(), configProvider.get());
  }
}
