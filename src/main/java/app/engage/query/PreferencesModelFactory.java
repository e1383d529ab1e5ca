package app.engage.query;

import app.alert2.ServiceName;
import app.alert.parse.ConversationTypeParser;

/**
 * Injection factory: each get() builds a new PreferencesModel, passing the providers themselves,
 * not their values.
 */
public final class PreferencesModelFactory implements n1.a.c {

  public final r1.a.a<ServiceName> configProvider;

  public final r1.a.a<ConversationTypeParser> cacheProvider;

  public PreferencesModelFactory(r1.a.a<ServiceName> configProvider, r1.a.a<ConversationTypeParser> cacheProvider) {

    this.configProvider = configProvider;

    this.cacheProvider = cacheProvider;

  }

  @Override
  public Object get() {
    // Throws NullPointerException here if either provider given to this factory was null.
    return new PreferencesModel(configProvider, cacheProvider);
  }
}
