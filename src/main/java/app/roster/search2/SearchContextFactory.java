package app.roster.search2;

import android.content.Context;

import n1.a.c;
import r1.a.a;

/**
 * Dependency factory building a new ContextHolder from the provided Context on every get().
 */
public final class SearchContextFactory implements c<ContextHolder> {
    public final a<Context> contextProvider;

    public SearchContextFactory(a<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ContextHolder get() {
        Context context = contextProvider.get();
        return new ContextHolder(context);
    }
}
