/*
 * Dagger factory that passes both of its providers, unresolved, to a new PreferencesStore. The
 * store's constructor checks them as argument indexes 1 and 2, so a null provider fails at once
 * with NullPointerException.
 */
package app.engage.query;

import app.alert2.ServiceName;
import app.alert.parse.ConversationTypeParser;

public final class PreferencesStoreFactory implements dagger.internal.Factory {
  public final javax.inject.Provider<ServiceName> configProvider;
  public final javax.inject.Provider<ConversationTypeParser> cacheProvider;


  public PreferencesStoreFactory(javax.inject.Provider<ServiceName> configProvider, javax.inject.Provider<ConversationTypeParser> cacheProvider) {
    this.configProvider=configProvider;
    this.cacheProvider=cacheProvider;
  }

  @Override
  public Object get() {
    return new PreferencesStore(configProvider,cacheProvider);
  }
}
