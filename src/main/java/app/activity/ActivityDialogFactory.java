/*
 * Builds a new SamlLauncher on every get() call from an Activity, a UriUtils, a DeviceInformation
 * and a Logger2, each pulled from a provider given at construction.
 */
package app.activity;

import android.app.Activity;
import app.device.network.DeviceInformation;
import app.log.Logger2;
import app.util.UriUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ActivityDialogFactory implements Factory {

    public final Provider<Activity> activityProvider;
    public final Provider<UriUtils> resourcesProvider;
    public final Provider<DeviceInformation> viewProvider;
    public final Provider<Logger2> modelProvider;

    public ActivityDialogFactory(Provider<Activity> entryProvider, Provider<UriUtils> entryProvider2, Provider<DeviceInformation> viewProvider, Provider<Logger2> entryProvider3) {
        this.activityProvider = entryProvider;
        this.resourcesProvider = entryProvider2;
        this.viewProvider = viewProvider;
        this.modelProvider = entryProvider3;
    }

    @Override
    public Object get() {
        // Every provider is asked again on each get() call. Whether the launcher receives shared
        // or fresh collaborators depends on how those providers are bound.
        Activity entry = activityProvider.get();
        UriUtils entry2 = resourcesProvider.get();
        DeviceInformation entry3 = viewProvider.get();
        Logger2 entry4 = modelProvider.get();

        return new SamlLauncher(entry, entry2, entry3, entry4);
    }

}
