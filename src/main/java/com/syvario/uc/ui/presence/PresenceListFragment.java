/*
 * Shows two lists driven by Rx streams from the presence store: a three-column grid of quick
 * presence options and a vertical list of presences. onCreate takes the adapters and the store
 * from a dialog component, and onViewCreated binds the RecyclerViews and attaches the adapters.
 * onResume builds the subscriptions, onPause disposes them and onDestroyView releases the view
 * bindings. One stream rebuilds the presence list whenever the Presence table changes and combines
 * it with the connection state for PresenceListConsumer; the other maps each connection state for
 * PresenceModelConsumer.
 */
package com.syvario.uc.ui.presence;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.alerts.Presence;
import app.call.AppComponent2;
import app.chat.info.AppModule;
import app.callstatus.BaseFragment;
import app.presence.PresenceAdapter;
import app.presence.PresenceDefaultErrorLogger;
import app.presence.PresenceDependencies;
import app.presence.PresenceListConsumer;
import app.presence.PresenceListMapper;
import app.presence.PresenceListTransformer;
import app.presence.PresenceLoadErrorLogger;
import app.presence.PresenceModelConsumer;
import app.presence.PresenceOptionAdapter;
import app.presence.SortedListMapper;
import app.presence.UriMapper;
import app.presence.UriObservableMapper;
import app.presence.ZippedPresenceMapper;
import app.util.UriUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.syvario.uc.R;
import com.syvario.uc.core.app.CoreApplication;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

public class PresenceListFragment extends BaseFragment {

    public static final int DEFAULT_STATE = 0;
    @BindView(R.id.quick_presence_option_list)
    public RecyclerView quickPresenceOptionRecyclerView;
    @BindView(R.id.presence_list)
    public RecyclerView presenceListRecyclerView;
    /**
     * Starts as the empty unbinder, whose unbind does nothing, so onDestroyView can run before
     * onViewCreated has bound anything.
     */
    public Unbinder unbinder = Unbinder.EMPTY;
    public PresenceDependencies presenceStore;
    public PresenceOptionAdapter quickPresenceAdapter;
    public PresenceAdapter presenceAdapter;
    public io.reactivex.rxjava3.disposables.CompositeDisposable subscriptions = new io.reactivex.rxjava3.disposables.CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppComponent2.DialogModule dialogModule = (AppComponent2.DialogModule) CoreApplication.instance.getAppComponent().presenceViewListener(new AppModule(requireActivity()));
        quickPresenceAdapter = dialogModule.presenceOptionAdapterProvider.get();
        presenceAdapter = dialogModule.presenceAdapterProvider.get();
        presenceStore = dialogModule.presenceDependenciesProvider.get();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        return inflater.inflate(R.layout.presence_list_fragment, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        subscriptions.dispose();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Ends the previous set, if it is still live, before a new one is built.
        subscriptions.dispose();

        // Table-change events are turned into URIs and debounced: a value passes only after 250 ms
        // with no further change, so a burst of writes causes one reload.
        Observable uriSingle = Observable.fromPublisher(presenceStore
                .getRxContentObservable()
                .observeTables(Presence.class)
                .map(UriMapper.INSTANCE)
                .throttleWithTimeout(250L, TimeUnit.MILLISECONDS, io.reactivex.rxjava3.schedulers.Schedulers.computation()));

        // The merged just value gives an initial emission, so the list loads on resume without
        // waiting for a table change; switchMap drops the previous inner query whenever a newer
        // URI arrives.
        Observable uriList = uriSingle.mergeWith(Observable.just(UriUtils.Companion.getAnyUri())).switchMap(new UriObservableMapper(presenceStore)).map(SortedListMapper.INSTANCE);

        Observable presenceAdapterSingle = uriList;

        // combineLatest emits only after both the list and the connection state have produced a
        // value, and then again whenever either one changes.
        Observable quickAdapterSingle =
                Observable.combineLatest(
                        presenceAdapterSingle, presenceStore.getConnectionStatusService().observeState(), new PresenceListMapper<>(presenceStore));

        Disposable[] disposes =
                new Disposable[] {
                        quickAdapterSingle
                                .compose(PresenceListTransformer.INSTANCE)
                                .subscribe(new PresenceListConsumer(this), PresenceLoadErrorLogger.INSTANCE),
                        presenceStore
                                .getConnectionStatusService()
                                .observeState()
                                .map(new ZippedPresenceMapper(presenceStore))
                                .compose(PresenceListTransformer.INSTANCE)
                                .subscribe(new PresenceModelConsumer(this), PresenceDefaultErrorLogger.INSTANCE)
                };

        // A disposed CompositeDisposable also disposes anything added to it later, so the whole
        // object is replaced here instead of the new subscriptions being added to the old one.
        subscriptions = new io.reactivex.rxjava3.disposables.CompositeDisposable(disposes);
    }

    @Override
    public void onViewCreated(View view, Bundle state) {
        super.onViewCreated(view, state);

        unbinder = ButterKnife.bind(this, view);

        quickPresenceOptionRecyclerView.setAdapter(quickPresenceAdapter);

        // Span count 3, orientation 1 (vertical), not reversed.
        quickPresenceOptionRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3, 1, false));
        presenceListRecyclerView.setAdapter(presenceAdapter);
        presenceListRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }
}
