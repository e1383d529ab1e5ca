package app.alerts;

import android.content.Context;

import app.log.Logger2;
import app.prefs.Crypto;

/**
 * Each get() builds a new DatabaseHelper from the current providers.
 */
public final class DatabaseHelperFactory implements n1.a.c {
	public final r1.a.a<Logger2> loggerProvider;
	public final r1.a.a<Context> contextProvider;
	public final r1.a.a<Crypto> cryptoProvider;

	public DatabaseHelperFactory(r1.a.a<Logger2> loggerProvider, r1.a.a<Context> contextProvider, r1.a.a<Crypto> cryptoProvider) {
		this.loggerProvider = loggerProvider;
		this.contextProvider = contextProvider;
		this.cryptoProvider = cryptoProvider;
	}

	@Override
	public Object get() {
		return new DatabaseHelper(loggerProvider.get(), contextProvider.get(), cryptoProvider.get());
	}
}
