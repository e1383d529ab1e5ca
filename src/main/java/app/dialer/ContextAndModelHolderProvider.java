package app.dialer;

import android.content.Context;

import app.log.Logger2;

import n1.a.c;
import r1.a.a;

/**
 * Passes the providers through unresolved; the holder decides when to call them.
 */
public final class ContextAndModelHolderProvider implements c {
    public final a<Context> contextProvider;
    public final a<Logger2> modelProvider;

    public ContextAndModelHolderProvider(a<Context> contextProvider, a<Logger2> modelProvider) {
        this.contextProvider = contextProvider;
        this.modelProvider = modelProvider;
    }

    @Override
    public Object get() {
        return new ContextAndModelHolder(this.contextProvider, this.modelProvider);
    }
}
