package app.call.incoming2;

import android.content.Context;

/**
 * Wraps the Android Context in a new SignalingNavigationService on each get().
 */
public final class ContextHolderFactory implements n1.a.c {
    public final r1.a.a<Context> contextProvider;

    public ContextHolderFactory(r1.a.a<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        Context context = this.contextProvider.get();
        SignalingNavigationService navigationHelper = new SignalingNavigationService(context);
        return navigationHelper;
    }
}
