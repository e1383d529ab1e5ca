/*
 * Dagger factory that builds a new UnitChangeTask on each get() from a LocalContactService, a
 * SettingsProcessor and the Logger2. The providers are only stored at construction; they are
 * resolved at get() time and passed in that order.
 */
package app.contact.cache;

import app.log.Logger2;
import app.settings2.SettingsProcessor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileFactory implements Factory<UnitChangeTask> {
  public final Provider<LocalContactService> profileProvider;

  public final Provider<SettingsProcessor> sessionProvider;

  public final Provider<Logger2> cacheProvider;

  public ProfileFactory(
      Provider<LocalContactService> profileProvider,
      Provider<SettingsProcessor> sessionProvider,
      Provider<Logger2> cacheProvider) {
    this.profileProvider = profileProvider;
    this.sessionProvider = sessionProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public UnitChangeTask get() {
    return new UnitChangeTask(profileProvider.get(), sessionProvider.get(), cacheProvider.get());
  }
}
