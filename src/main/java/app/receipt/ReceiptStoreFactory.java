/*
 * Dagger factory that builds a ReadReceiptRepository from the database helper and the message time
 * formatter.
 */
package app.receipt;

import app.alerts.DatabaseHelper;
import app.util.MessageTimeFormatter;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ReceiptStoreFactory implements Factory<ReadReceiptRepository> {
  public final Provider<DatabaseHelper> databaseProvider;

  public final Provider<MessageTimeFormatter> settingsProvider;

  public ReceiptStoreFactory(Provider<DatabaseHelper> databaseProvider,
      Provider<MessageTimeFormatter> settingsProvider) {
    this.databaseProvider = databaseProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ReadReceiptRepository get() {
    // The DatabaseHelper from databaseProvider comes first and the MessageTimeFormatter from
    // settingsProvider second, with a new repository on each get.
    return new ReadReceiptRepository(databaseProvider.get(), settingsProvider.get());
  }
}
