/*
 * Builds a new ToastNotifier from the Context resolved at each get(); OrchestratorProvider passes
 * this notifier type to VoicemailPresenter.
 */
package app.ui.common;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ToastNotifierProvider implements Factory {
    public final Provider<Context> contextProvider;

    public ToastNotifierProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        Context context = this.contextProvider.get();
        return new ToastNotifier(context);
    }
}
