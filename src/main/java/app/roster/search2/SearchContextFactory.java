/*
 * A Dagger factory that wraps the Context from its provider in a new ContextHolder on every get(),
 * so each call yields a distinct holder.
 */
package app.roster.search2;

import app.policy.ContextHolder;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;


public final class SearchContextFactory implements Factory<ContextHolder> {
    public final Provider<Context> contextProvider;

    public SearchContextFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ContextHolder get() {
        Context context = contextProvider.get();
        return new ContextHolder(context);
    }
}
