/*
 * Dagger factory that wraps the injected PhoneNumberRepository in a new PhoneNumberTransformer on
 * each get call.
 */
package app.phone;

import app.phone.provider.PhoneNumberRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class HandlerFactory implements Factory<PhoneNumberTransformer> {
  public final Provider<PhoneNumberRepository> providerProvider;

  public HandlerFactory(Provider<PhoneNumberRepository> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public PhoneNumberTransformer get() {
    return new PhoneNumberTransformer(providerProvider.get());
  }
}
