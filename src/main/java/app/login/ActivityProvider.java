/*
 * Returns the Activity held by its ActivityModule, as ActivityHolderProvider does. Because the
 * module's field is final, every call yields the same instance or throws NullPointerException.
 */
package app.login;

import android.app.Activity;

import java.util.Objects;

import dagger.internal.Factory;

public final class ActivityProvider implements Factory<Activity> {

    public final ActivityModule activityModule;

    public ActivityProvider(ActivityModule activityModule) {
        this.activityModule = activityModule;
    }

    @Override
    public Activity get() {
        Objects.requireNonNull(this.activityModule.activity, "Cannot return null from a non-@Nullable @Provides method");
        return this.activityModule.activity;
    }
}
