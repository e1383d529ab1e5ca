/*
 * Handles auth states from the subscription made in BaseActivity.onCreate. Waiting logs out
 * through callRouter, and Retrying publishes Loading to the event subject and shows an SSO-failed
 * dialog. Cancelled starts SSOLogoutActivity. Any other state is ignored.
 */
package app.callstatus;

import android.app.Activity;
import android.content.Intent;

import app.activity.AuthState;
import app.activity.Loading;
import app.activity.ResultState;
import app.activity.SettledState;
import app.chat.info.ChatNavigator;
import app.dialog.presenter.SsoFailedDialog;

import com.syvario.uc.ui.sso.SSOLogoutActivity;

import java.util.Objects;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class LogoutEventConsumer implements Consumer {
    public final BaseActivity activity;

    @Override
    public final void accept(Object obj) {
        BaseActivity baseActivity = this.activity;
        AuthState authState = (AuthState) obj;
        Objects.requireNonNull(baseActivity);
        if (authState instanceof ResultState.Transient.Waiting) {
            baseActivity.callRouter.logout();
        } else if (authState instanceof ResultState.Transient.Retrying) {
            baseActivity.stateRepository.getEventSubject().onNext(Loading.INSTANCE);
            ChatNavigator navigator = baseActivity.navigator;
            Objects.requireNonNull(navigator);
            SsoFailedDialog ssoFailedDialog = new SsoFailedDialog();
            // The dialog is shown on the navigator's fragment manager under the dialog's own tag.
            ssoFailedDialog.show(navigator.getFragmentManager(), ssoFailedDialog.getTag());
        } else if (authState instanceof SettledState.Cancelled) {
            ChatNavigator navigator = baseActivity.navigator;
            Objects.requireNonNull(navigator);
            Activity activity = navigator.activity;
            Intrinsics.checkNotNullParameter(activity, "context");
            // The intent is built from the navigator's activity and started from it, not from this
            // consumer's activity field.
            Intent intent = new Intent(activity, SSOLogoutActivity.class);
            navigator.activity.startActivity(intent);
        }
    }

    public LogoutEventConsumer(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }
}
