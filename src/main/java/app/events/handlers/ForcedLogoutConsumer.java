/*
 * Reacts to the app coming to the foreground. It may first force a logout when a required passcode
 * is no longer backed by a secure device. It then sends the user to the authentication screen if
 * the activity tracker asks for it. Both checks run on every event and are independent, so a
 * forced logout does not skip the authentication step.
 */
package app.events.handlers;

import android.app.Activity;
import android.content.Intent;

import app.event.EventBusWrapper;
import app.lifecycle.ForegroundEvent;
import app.lifecycle.LifecycleEvent;
import app.policy.PolicyConfig;
import app.settings.PreferenceHelper;

import com.syvario.uc.R;
import com.syvario.uc.authentication.AuthenticationActivity;
import com.syvario.uc.core.app.CoreApplication;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class ForcedLogoutConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final CoreApplication coreApplication;

    @Override
    public final void accept(Object obj) {
        CoreApplication coreApplication2 = this.coreApplication;
        Objects.requireNonNull(coreApplication2);
        // The double cast accepts only a ForegroundEvent; any other LifecycleEvent throws
        // ClassCastException.
        ForegroundEvent foregroundEvent = (ForegroundEvent) ((LifecycleEvent) obj);
        PolicyConfig policyConfig = coreApplication2.policyConfig;
        // A required passcode on a device that is no longer secure forces a logout.
        if (policyConfig.getConnectionStatusManager().hasToken() && policyConfig.getConfigurationRepository().getBooleanSetting("passcodeRequired") && !policyConfig.getDeviceInformation().isDeviceSecure()) {
            // Clearing the setting first keeps the next foreground event from forcing the same
            // logout again.
            policyConfig.getConfigurationRepository().putBoolean("passcodeRequired", false);
            PreferenceHelper preferenceHelper = policyConfig.getPreferenceHelper();
            String string = policyConfig.getPolicyResources().getContext().getString(R.string.error_message_forced_logout_device_not_secure);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026logout_device_not_secure)");
            // The localized reason is saved under "KeyLoggedOut" before the logout call, so it is
            // already in preferences when the logout runs.
            preferenceHelper.getPreferences().putString("KeyLoggedOut", string);
            policyConfig.getLogoutActionService().doneButtonPressed(false, Boolean.FALSE, Boolean.TRUE);
        }
        if (coreApplication2.activityTracker.shouldAuthenticate(foregroundEvent.getHostActivity())) {
            Activity activity = foregroundEvent.getHostActivity();
            EventBusWrapper eventBusWrapper = new EventBusWrapper();
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(eventBusWrapper, "eventBus");
            Intent intent = new Intent(activity, AuthenticationActivity.class);
            // These flags start the screen in a fresh task and clear the old one, and finishing
            // the host removes it as well, so back cannot return behind authentication.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            activity.finish();
        }
    }

    public ForcedLogoutConsumer(CoreApplication coreApplication2) {
        this.coreApplication = coreApplication2;
    }
}
