/*
 * Exposes the Activity stored in an ActivityModule to injection. It fails at once with a
 * NullPointerException and a fixed message when the module was built with a null activity.
 */
package app.login;

import android.app.Activity;

import java.util.Objects;

import dagger.internal.Factory;

public final class ActivityHolderProvider implements Factory<Activity> {

    public final ActivityModule activityModule;

    public ActivityHolderProvider(ActivityModule activityModule) {
        this.activityModule = activityModule;
    }

    @Override
    public Activity get() {
        Objects.requireNonNull(this.activityModule.activity, "Cannot return null from a non-@Nullable @Provides method");
        return this.activityModule.activity;
    }
}
