/*
 * Makes a new SignalingNavigationService for each get() call, giving it only the Context that the
 * provider returns.
 */
package app.call.incoming2;

import android.content.Context;

public final class ContextHolderFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<Context> contextProvider;

    public ContextHolderFactory(javax.inject.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        Context context = this.contextProvider.get();
        SignalingNavigationService navigationHelper = new SignalingNavigationService(context);
        return navigationHelper;
    }
}
