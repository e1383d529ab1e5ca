/*
 * Dagger factory that wraps the CoreApplication from its provider in a new ApplicationHolder,
 * creating a fresh holder on every get call.
 */
package app.util;

import com.syvario.uc.core.app.CoreApplication;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CoreApplicationFactory implements Factory {

  public final Provider<CoreApplication> applicationProvider;

  public CoreApplicationFactory(Provider<CoreApplication> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Object get() {
    return new ApplicationHolder(applicationProvider.get());
  }
}
