/*
 * Supplies a new JwtTokenParser on each get() call, giving it whatever ClockProvider the single
 * stored provider returns at that moment.
 */
package app.auth.token;

import app.call.ClockProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JwtTokenParserFactory implements Factory<JwtTokenParser> {

    public final Provider<ClockProvider> sessionProvider;

    public JwtTokenParserFactory(Provider<app.call.ClockProvider> sessionProvider) {
        this.sessionProvider = sessionProvider;
    }

    @Override
    public JwtTokenParser get() {
        return new JwtTokenParser(this.sessionProvider.get());
    }
}
