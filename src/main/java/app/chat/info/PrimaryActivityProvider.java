/*
 * Builds a ChatNavigator from an Activity and an EventBusWrapper, then attaches a SnackbarHelper
 * through a field rather than the constructor.
 */
package app.chat.info;

import android.app.Activity;

import app.connectivity.SnackbarHelper;
import app.event.EventBusWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrimaryActivityProvider
implements Factory<ChatNavigator> {
    public final Provider<Activity> activity;
    public final Provider<EventBusWrapper> preferencesProvider;
    public final Provider<SnackbarHelper> controllerProvider;

    public PrimaryActivityProvider(Provider<Activity> activity, Provider<EventBusWrapper> preferencesProvider, Provider<SnackbarHelper> controllerProvider) {
        this.activity = activity;
        this.preferencesProvider = preferencesProvider;
        this.controllerProvider = controllerProvider;
    }

    public ChatNavigator get() {
        ChatNavigator navigator = new ChatNavigator(this.activity.get(), this.preferencesProvider.get());
        // The snackbar handler is set only after the navigator's constructor returns, replacing
        // whatever that constructor left in the field.
        navigator.connectionSnackbarHandler = this.controllerProvider.get();
        return navigator;
    }
}
