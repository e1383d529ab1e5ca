/*
 * Shows the details of one message on a pull-to-refresh screen driven by MessageDetailsPresenter.
 * onCreate reads the message UUID from the arguments and builds the presenter from the dependency
 * component. onCreateView binds the layout views, and onViewCreated hooks pull-to-refresh to a
 * retry listener. While the fragment is resumed, the presenter's session-state subscription
 * delivers results on the main thread, and onPause disposes it. The presenter reports back through
 * the three show methods, and each one sets the spinner, the text and the error container
 * together.
 */
package com.syvario.uc.ui.chat.details;

import android.os.Bundle;
import android.os.ParcelUuid;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.Analytics;
import app.connectivity.ConnectionStateSource;
import app.event.EventBusWrapper;
import app.call.AppComponent2;
import app.callstatus.BaseFragment;
import app.ui.chat.details.presenter.ConnectionErrorLogger;
import app.ui.chat.details.presenter.FactoryChecks;
import app.ui.chat.details.presenter.DetailsMarker;
import app.ui.chat.details.presenter.MessageDetailsPresenter;
import app.ui.chat.details.presenter.MessageDetailsView;
import app.ui.chat.details.presenter.MessageDetailsViewModule;
import app.ui.chat.details.presenter.MessageFormatter;
import app.ui.chat.details.presenter.RetryRefreshListener;
import app.ui.chat.details.presenter.StatusChangeHandler;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.syvario.uc.R;
import com.syvario.uc.core.app.CoreApplication;
import com.syvario.uc.ui.widget.TextView;

import java.util.UUID;

public class MessageDetailsFragment extends BaseFragment implements MessageDetailsView {
  @BindView(R.id.refresh) public SwipeRefreshLayout refreshLayout;
  @BindView(R.id.content) public TextView content;
  @BindView(R.id.error_container) public ViewGroup errorContainer;
  /**
   * Created in onCreate. The binding's click handlers and the pause and resume methods below read
   * it, so they depend on onCreate having run.
   */
  public MessageDetailsPresenter presenter;
  /**
   * Parcel wrapper for the message id, taken from the "messageUuid" argument. It stays null when
   * the fragment has no arguments.
   */
  public ParcelUuid messageUuid;
  private Unbinder unbinder;

  @Override public void onCreate(Bundle bundle) {
    super.onCreate(bundle);

    if (getArguments() != null) {
      messageUuid = getArguments().getParcelable("messageUuid");
    }

    // The component is cast to its concrete class so that its providers can be read directly
    // below.
    DetailsMarker component = CoreApplication.instance.getAppComponent()
        .detailsMarker(new MessageDetailsViewModule(this));
    ((AppComponent2.MessageDetailsComponentImpl) component).appComponent.eventBus.get();

    // Builds the presenter the same way its generated factory does, checking every dependency.
    AppComponent2.MessageDetailsComponentImpl componentImpl =
        (AppComponent2.MessageDetailsComponentImpl) component;
    javax.inject.Provider<MessageDetailsView> viewProvider = componentImpl.messageDetailsViewProvider;
    AppComponent2 appComponent = componentImpl.appComponent;
    javax.inject.Provider<EventBusWrapper> eventBusProvider = appComponent.eventBus;
    javax.inject.Provider<MessageFormatter> formatterProvider = componentImpl.messageFormatterProvider;
    javax.inject.Provider<ConnectionStateSource> connectionStateProvider = appComponent.connectionStateSourceProvider;
    javax.inject.Provider<Analytics> analyticsProvider = appComponent.analyticsProvider;
    // The number passed with each check is that dependency's position in the presenter
    // constructor, from view 1 to uuid 6.
    FactoryChecks.checkNotNull(viewProvider, 1);
    FactoryChecks.checkNotNull(eventBusProvider, 2);
    FactoryChecks.checkNotNull(formatterProvider, 3);
    FactoryChecks.checkNotNull(connectionStateProvider, 4);
    FactoryChecks.checkNotNull(analyticsProvider, 5);
    // Requires the messageUuid argument. With no arguments, messageUuid is null and this call
    // throws before any presenter exists.
    UUID uuid = messageUuid.getUuid();
    MessageDetailsView view = viewProvider.get();
    FactoryChecks.checkNotNull(view, 1);
    EventBusWrapper eventBus = eventBusProvider.get();
    FactoryChecks.checkNotNull(eventBus, 2);
    MessageFormatter formatter = formatterProvider.get();
    FactoryChecks.checkNotNull(formatter, 3);
    ConnectionStateSource connectionStateSource = connectionStateProvider.get();
    FactoryChecks.checkNotNull(connectionStateSource, 4);
    Analytics analytics = analyticsProvider.get();
    FactoryChecks.checkNotNull(analytics, 5);
    FactoryChecks.checkNotNull(uuid, 6);
    presenter = new MessageDetailsPresenter(view, eventBus, formatter, connectionStateSource, analytics, uuid);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_message_details, container, false);
    // The unbinder is kept so that onDestroyView can clear the bound view fields and listeners.
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // The field is cleared after use because the binding class throws IllegalStateException on a
    // second unbind.
    if (unbinder != null) {
      unbinder.unbind();
      unbinder = null;
    }
  }

  @Override public void onPause() {
    super.onPause();
    MessageDetailsPresenter presenter = this.presenter;
    // Both presenter subscriptions end here, but onResume re-creates only the status one.
    presenter.statusDisposable.dispose();
    presenter.disposable.dispose();
  }

  @Override public void onResume() {
    super.onResume();
    MessageDetailsPresenter presenter = this.presenter;
    // The old status subscription is disposed first, so at most one stays live even if onResume
    // runs twice without a pause.
    presenter.statusDisposable.dispose();
    // observeOn moves each state change to the main thread before StatusChangeHandler runs, and
    // errors go to the shared ConnectionErrorLogger.
    presenter.statusDisposable = presenter.sessionStore.observeState()
        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new StatusChangeHandler(presenter), ConnectionErrorLogger.instance);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Pulling to refresh hands control to RetryRefreshListener, which is given this fragment.
    refreshLayout.setOnRefreshListener(new RetryRefreshListener(this));
  }

  @Override public void showProgress() {
    // Loading state: the spinner is on, the old text is cleared and the error panel is hidden.
    refreshLayout.setRefreshing(true);
    content.setText("");
    errorContainer.setVisibility(View.GONE);
  }

  @Override public void showReconnecting() {
    // Reconnecting state: the spinner is off, the text is empty and the error panel is visible.
    refreshLayout.setRefreshing(false);
    content.setText("");
    errorContainer.setVisibility(View.VISIBLE);
  }

  @Override public void showConnected(String details) {
    refreshLayout.setRefreshing(false);
    // Connected state: the spinner is off and the given details replace the text.
    content.setText(details);
    errorContainer.setVisibility(View.GONE);
  }

}
