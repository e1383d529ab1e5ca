/*
 * A confirmation dialog for logging out. It shows either a progress pane or the dialog pane, with
 * an optional text line, inside one ViewSwitcher. onCreate builds a LogoutPresenter from an app
 * subcomponent scoped to this fragment. ButterKnife binds the views in onViewCreated. onResume
 * subscribes to changes in the message table and routes mapped results to the presenter on the
 * main thread. onPause disposes that subscription, so the stream runs only while the dialog is
 * resumed.
 */
package com.syvario.uc.ui.presence.logoutDialog;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewSwitcher;

import app.call.AppComponent2.LogoutSubcomponentImpl;
import app.alerts.Message2;
import app.content.rx.TimeoutOperator;
import app.chat.info.FragmentModule;
import app.logout.v0.CountQueryRunner;
import app.logout.v0.LogoutAction;
import app.logout.v0.LogoutDialogHolder;
import app.logout.v0.LogoutDialogView;
import app.logout.v0.LogoutErrorHandler;
import app.logout.v0.LogoutModelConsumer;
import app.logout.v0.LogoutPresenter;
import app.logout.v0.ResourcesModule;
import app.logout.v0.UnsentMessageCountMapper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvario.uc.R;
import com.syvario.uc.core.app.CoreApplication;
import com.syvario.uc.data.XMPPTable;
import com.syvario.uc.ui.widget.TextView;

import java.util.concurrent.TimeUnit;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.DialogFragment;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class LogoutDialogFragment extends DialogFragment implements LogoutDialogView {

    @BindView(R.id.progress)
    public View progress;

    @BindView(R.id.dialog)
    public View dialog;

    @BindView(R.id.lost_data)
    public TextView lostData;

    @BindView(R.id.switcher)
    public ViewSwitcher switcher;

    public LogoutPresenter presenter;

    /**
     * Builds the dialog with the same theme that getTheme returns, so both stay in step.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AppCompatDialog(getActivity(), R.style.Theme_Engage_Dialog);
    }

    @Override
    public void showProgress() {
        // Looks the child up by view rather than by a fixed position, so the switch still works if
        // the layout reorders the switcher's children.
        switcher.setDisplayedChild(switcher.indexOfChild(progress));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment acts both as the module's fragment and, wrapped in LogoutDialogHolder, as
        // the view that the subcomponent's logoutViewProvider supplies.
        FragmentModule module = new FragmentModule(this);
        LogoutDialogHolder view = new LogoutDialogHolder(this);

        LogoutSubcomponentImpl component = (LogoutSubcomponentImpl) CoreApplication.instance.getAppComponent()
                .logoutMarker(module, view);

        // The CountQueryRunner pairs the database helper with the content-change notifier, so one
        // object can both run queries and observe table URIs; onResume relies on its
        // contentChangeNotifier field.
        presenter = new LogoutPresenter(
                component.logoutViewProvider.get(),
                new CountQueryRunner(component.appComponent.databaseHelperProvider.get(),
                        component.appComponent.contentChangeNotifierProvider.get()),
                component.appComponent.samlSettingsHandlerProvider.get(),
                new ResourcesModule(component.appComponent.resourcesProvider.get()),
                component.appComponent.analyticsProvider.get(), component.appComponent.loggerProvider.get()
        );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The bound fields stay null until onViewCreated runs ButterKnife, so no view method may
        // be called before then.
        return inflater.inflate(R.layout.dialog_logout, container);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops table observation while paused; onResume builds a fresh subscription each time the
        // dialog comes back.
        presenter.getDisposable().dispose();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogoutPresenter presenter = this.presenter;
        // ViewSwitcher.reset hides both children, so neither pane shows until the stream reports a
        // result.
        presenter.getView().showLoggedOut();
        // Disposes any earlier subscription before it is replaced, so two streams never feed the
        // presenter at once.
        presenter.getDisposable().dispose();
        CountQueryRunner countQueryRunner = presenter.getDirtyMessageRepository();
        // Observe the message table and feed the resulting counts to the presenter
        Uri uri = XMPPTable.generateTableUriBuilder(Message2.class).build();
        Flowable<Uri> tableChanges = countQueryRunner.contentChangeNotifier.observe(uri);
        TimeUnit unit = TimeUnit.MILLISECONDS;
        // Debounce merges bursts of table changes: changes at 0, 100 and 200 ms produce one
        // emission about 450 ms in. The merged Flowable.just(uri) forces one mapping right away,
        // without waiting for a change. subscribeOn(io) keeps the count query off the main thread.
        Flowable counts = tableChanges.debounce(250L, unit, Schedulers.computation()).mergeWith(Flowable.just(uri))
                .map(new UnsentMessageCountMapper(countQueryRunner)).subscribeOn(Schedulers.io());
        LogoutAction timeoutAction = new LogoutAction(presenter);
        // The counts pass through TimeoutOperator with 500 ms and a LogoutAction tied to the
        // presenter. Values and errors are then delivered on the main thread to the presenter's
        // consumer and error handler, and completion does nothing.
        presenter.setDisposable(counts.compose(new TimeoutOperator(500, unit, timeoutAction))
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LogoutModelConsumer<>(presenter), new LogoutErrorHandler<>(presenter), Functions.EMPTY_ACTION));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding here, rather than in onCreateView, runs after the view is fully inflated and
        // attached to the fragment.
        ButterKnife.bind(this, view);
    }

    @Override
    public void showLoggedOut() {
        switcher.reset();
    }

    @Override
    public void showError(String message) {
        // showError makes the text line visible with the message; hideProgress hides it again.
        // Both then switch to the same dialog pane.
        lostData.setText(message);
        lostData.setVisibility(View.VISIBLE);

        switcher.setDisplayedChild(switcher.indexOfChild(dialog));
    }

    @Override
    public void hideProgress() {
        lostData.setVisibility(View.GONE);

        switcher.setDisplayedChild(switcher.indexOfChild(dialog));
    }

    @Override
    public int getTheme() {
        return R.style.Theme_Engage_Dialog;
    }

}
