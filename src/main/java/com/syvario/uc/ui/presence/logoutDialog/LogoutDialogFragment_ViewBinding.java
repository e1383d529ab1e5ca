/*
 * Binds the logout dialog's views and click handlers by hand, in the form ButterKnife generates.
 * The constructor resolves four views into the fragment's fields. It wires the logout and cancel
 * buttons to work on fragment.presenter, which it reads at click time. unbind reverses all of this
 * once.
 */
package com.syvario.uc.ui.presence.logoutDialog;

import android.view.View;
import android.widget.ViewSwitcher;

import app.logout.v0.LogoutPresenter;
import app.auth.saml.SamlSettingsHandler;

import butterknife.Unbinder;

import com.syvario.uc.R;
import com.syvario.uc.ui.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LogoutDialogFragment_ViewBinding implements Unbinder {
    public LogoutDialogFragment target;
    public View logoutButton;
    public View cancelButton;

    public LogoutDialogFragment_ViewBinding(final LogoutDialogFragment fragment, View source) {
        target = fragment;

        // findRequiredView throws if the id is absent from the layout; the quoted text names the
        // field in that error.
        fragment.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
        fragment.dialog = Utils.findRequiredView(source, R.id.dialog, "field 'dialog'");
        fragment.lostData = Utils.castView(Utils.findRequiredView(source, R.id.lost_data, "field 'lostData'"), R.id.lost_data, "field 'lostData'", TextView.class);
        fragment.switcher = Utils.castView(Utils.findRequiredView(source, R.id.switcher, "field 'switcher'"), R.id.switcher, "field 'switcher'", ViewSwitcher.class);
        View view;
        view = Utils.findRequiredView(source, R.id.logout_button, "field 'logoutButton' and method 'onLogoutButtonClicked'");
        // The cast result is discarded: it only checks the type, since the fragment keeps no
        // logoutButton field.
        Utils.castView(view, R.id.logout_button, "field 'logoutButton'", TextView.class);
        logoutButton = view;
        // DebouncingOnClickListener drops a rapid second click, so a double tap cannot log out
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Reads the presenter at click time, so the instance built in the fragment's
                // onCreate is used.
                LogoutPresenter presenter = fragment.presenter;
                presenter.analytics.logEvent("LogoutConfirm");
                presenter.log.info("LogoutPresenter", "[XMPPLogout][Menu]");
                SamlSettingsHandler samlSettingsHandler = presenter.logoutActionService;
                Boolean no = Boolean.FALSE;
                // Logs the confirm event first, then passes true and two FALSE flags to
                // doneButtonPressed, then dismisses the dialog.
                samlSettingsHandler.doneButtonPressed(true, no, no);
                presenter.getView().dismiss();
            }
        });
        // Only a click method is bound for cancel, so the view needs no type cast.
        view = Utils.findRequiredView(source, R.id.cancel_button, "method 'onCancelButtonClicked'");
        cancelButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                LogoutPresenter presenter = fragment.presenter;
                presenter.analytics.logEvent("LogoutCancel");
                presenter.getView().dismiss();
            }
        });
    }

    @Override
    public void unbind() {
        LogoutDialogFragment fragment = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        fragment.progress = null;
        fragment.dialog = null;
        fragment.lostData = null;
        fragment.switcher = null;

        // Clearing the listeners drops the anonymous classes, which capture the fragment, so the
        // views no longer reference it.
        logoutButton.setOnClickListener(null);
        logoutButton = null;

        cancelButton.setOnClickListener(null);
        cancelButton = null;
    }

}
