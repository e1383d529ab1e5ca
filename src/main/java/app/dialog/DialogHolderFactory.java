/*
 * Dagger factory that creates a new DialogHolder around the Context from its provider on each
 * get(). Each call therefore yields a separate holder with its own Dialog field.
 */
package app.dialog;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DialogHolderFactory implements Factory {
    public final Provider<Context> contextProvider;

    public DialogHolderFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        return new DialogHolder(this.contextProvider.get());
    }
}
