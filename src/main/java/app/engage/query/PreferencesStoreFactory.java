package app.engage.query;

import app.alert2.ServiceName;
import app.alert.parse.ConversationTypeParser;

/**
 * Each get() returns a fresh PreferencesStore; no instance is cached.
 */
public final class PreferencesStoreFactory implements n1.a.c {
  public final r1.a.a<ServiceName> configProvider;
  public final r1.a.a<ConversationTypeParser> cacheProvider;


  public PreferencesStoreFactory(r1.a.a<ServiceName> configProvider, r1.a.a<ConversationTypeParser> cacheProvider) {
    this.configProvider=configProvider;
    this.cacheProvider=cacheProvider;
  }

  @Override
  public Object get() {
    // Null providers surface here as NullPointerException, not in this constructor.
    return new PreferencesStore(configProvider,cacheProvider);
  }
}
