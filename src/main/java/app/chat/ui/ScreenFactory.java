package app.chat.ui;

import android.app.Activity;
import android.content.res.Resources;

import app.di.factory.SpannableHelper;
import r1.a.a;

/**
 * Builds a ChatSpanContext from four providers.
 */
public final class ScreenFactory implements n1.a.c {
    public final a<Activity> activityProvider;
    public final a<ChatActionHandler> appBarProvider;
    public final a<Resources> resourcesProvider;
    public final a<SpannableHelper> screenStateProvider;

    public ScreenFactory(a<Activity> activityProvider, a<Resources> resourcesProvider, a<SpannableHelper> screenStateProvider, a<ChatActionHandler> appBarProvider) {
        this.activityProvider = activityProvider;
        this.resourcesProvider = resourcesProvider;
        this.screenStateProvider = screenStateProvider;
        this.appBarProvider = appBarProvider;
    }

    @Override
    public Object get() {
        // Argument order must follow the constructor: activity, resources, helper, action handler.
        // This differs from the order the fields are declared in.
        return new ChatSpanContext(this.activityProvider.get(), this.resourcesProvider.get(), this.screenStateProvider.get(), this.appBarProvider.get());
    }
}
