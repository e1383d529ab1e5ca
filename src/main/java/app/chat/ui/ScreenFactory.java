/*
 * Builds a new ChatSpanContext on each get() from the activity, its resources, the SpannableHelper
 * and the chat action handler, calling each provider once in that order. No null checks are made
 * here and nothing is cached, so each span context receives the providers' current values.
 */
package app.chat.ui;

import android.app.Activity;
import android.content.res.Resources;

import app.di.factory.SpannableHelper;
import javax.inject.Provider;

public final class ScreenFactory implements dagger.internal.Factory {
    public final Provider<Activity> activityProvider;
    public final Provider<ChatActionHandler> appBarProvider;
    public final Provider<Resources> resourcesProvider;
    public final Provider<SpannableHelper> screenStateProvider;

    public ScreenFactory(Provider<Activity> activityProvider, Provider<Resources> resourcesProvider, Provider<SpannableHelper> screenStateProvider, Provider<ChatActionHandler> appBarProvider) {
        this.activityProvider = activityProvider;
        this.resourcesProvider = resourcesProvider;
        this.screenStateProvider = screenStateProvider;
        this.appBarProvider = appBarProvider;
    }

    @Override
    public Object get() {
        return new ChatSpanContext(this.activityProvider.get(), this.resourcesProvider.get(), this.screenStateProvider.get(), this.appBarProvider.get());
    }
}
