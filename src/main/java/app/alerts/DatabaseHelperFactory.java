/*
 * Dagger factory that builds a new DatabaseHelper on each get call from the current logger,
 * context and crypto providers, using the default database name. Nothing is cached, so every call
 * yields a separate instance.
 */
package app.alerts;

import android.content.Context;

import app.log.Logger2;
import app.prefs.Crypto;

public final class DatabaseHelperFactory implements dagger.internal.Factory {
	public final javax.inject.Provider<Logger2> loggerProvider;
	public final javax.inject.Provider<Context> contextProvider;
	public final javax.inject.Provider<Crypto> cryptoProvider;

	public DatabaseHelperFactory(javax.inject.Provider<Logger2> loggerProvider, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Crypto> cryptoProvider) {
		this.loggerProvider = loggerProvider;
		this.contextProvider = contextProvider;
		this.cryptoProvider = cryptoProvider;
	}

	@Override
	public Object get() {
		return new DatabaseHelper(loggerProvider.get(), contextProvider.get(), cryptoProvider.get());
	}
}
