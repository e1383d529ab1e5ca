/*
 * Shows one media image, identified by a UUID passed in the launching intent, in a zoomable
 * TouchImageView. onCreate inflates the layout and binds the views, then calls loadImage.
 * loadImage switches the ViewFlipper to the loading holder and has Picasso fetch the image; the
 * load callback then flips to either the image or the try-again layout and wires the retry button.
 * While the activity is resumed it also subscribes to the connection state source, handing each
 * state to a TryAgainStateConsumer built on this activity, and it disposes that subscription on
 * pause.
 */
package com.syvario.uc.ui.photo;

import android.os.Bundle;
import android.view.View;
import android.widget.ViewFlipper;

import app.connectivity.ConnectionStateSource;
import app.call.AppComponent2;
import app.log.Logger2;
import app.ui.ScreenName;
import app.chat.info.AppModule;
import app.callstatus.BaseActivity;
import app.camera.v4.ImageErrorConsumer;
import app.camera.v4.ImageRetryListener;
import app.camera.v4.TryAgainStateConsumer;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvario.uc.R;
import com.syvario.uc.core.app.CoreApplication;
import com.syvario.uc.ui.widget.Button;

import java.util.UUID;

public class ImageActivity extends BaseActivity {

    public static final int DEFAULT_STATE = 0;
    @BindView(R.id.image_view) public TouchImageView touchImageView;
    @BindView(R.id.image_loading_view_holder) public View imageLoadingViewHolder;
    @BindView(R.id.photo_try_again_layout) public View tryAgainLayout;
    @BindView(R.id.photo_try_again_button) public Button tryAgainButton;
    @BindView(R.id.image_result_view) public ViewFlipper viewFlipper;
    public ConnectionStateSource connectionStateSource;
    /**
     * Starts as an already-disposed handle so onPause and onResume can call dispose before any
     * subscription has been made.
     */
    public io.reactivex.rxjava3.disposables.Disposable disposable = io.reactivex.rxjava3.disposables.Disposable.disposed();

    @Override
    public ScreenName getThemeConfig() {
        return ScreenName.Camera;
    }

    @Override
    public void injectDependencies()  {
        // Each provider's get() fills one field inherited from BaseActivity; connectionStateSource
        // is filled last from the same provider as configurationRepository.
        AppComponent2.CallComponent component = (AppComponent2.CallComponent) CoreApplication.instance.getAppComponent().callRequestMarker(new AppModule(this));
        themeManager = component.appComponent.analyticsProvider.get();
        viewModel = component.callStatusBarProvider.get();
        configurationRepository = component.appComponent.connectionStateSourceProvider.get();
        databaseHelper = component.corruptionRecoveryContextProvider.get();
        navigator = component.chatNavigatorProvider.get();
        preferences = component.appComponent.settingsStoreProvider.get();
        subscriptionManager = component.appComponent.engageBroadcastManagerProvider.get();
        conversationManager = component.appComponent.alertSubscriptionHubProvider.get();
        sessionGuard = AppComponent2.createNetworkClient(component.appComponent);
        statusTracker = component.createAlertBroadcastReceiver();
        lifecycleObserver = component.joinRoomReceiverProvider.get();
        sipManager = component.appComponent.eventBus.get();
        loginChecker = component.appComponent.authenticationGateProvider.get();
        webRtcManager = component.appComponent.videoCallStateProvider.get();
        callRouter = component.appComponent.logoutEverywhereProvider.get();
        stateRepository = component.appComponent.authStateStreamProvider.get();
        connectionStateSource = component.appComponent.connectionStateSourceProvider.get();
    }

    @Override
    public void onPause() {
        super.onPause();
        disposable.dispose();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Ends any subscription left from an earlier resume before replacing the handle, so at
        // most one connection-state subscription is live at a time.
        disposable.dispose();
        disposable = connectionStateSource
                .observeState()
                .subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new TryAgainStateConsumer(this), ImageErrorConsumer.INSTANCE);
    }

    /** The image request's callback; the retry button reloads through its activity. */
    public abstract class ImageLoadCallback implements com.squareup.picasso.Callback {
        /**
         * The retry listener receives this callback object, and this field gives it a route back
         * to the enclosing activity.
         */
        public final ImageActivity activity = ImageActivity.this;
    }

    public final void loadImage(final UUID mediaId) {
        final View croutonHolder = imageLoadingViewHolder;
        // The child is looked up by view rather than by a fixed index, so the order of the
        // flipper's children in the layout does not matter.
        viewFlipper.setDisplayedChild(viewFlipper.indexOfChild(croutonHolder));

        String url = "xmpp://media?id=" + mediaId;
        RequestCreator requestCreator = Picasso.get().load(url);
        // NO_CACHE skips reading Picasso's memory cache and NO_STORE keeps the result out of it,
        // so every call, including a retry, fetches the image again.
        requestCreator.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
        requestCreator.into(touchImageView, new ImageLoadCallback() {
            @Override
            public void onSuccess() {
                viewFlipper.setDisplayedChild(viewFlipper.indexOfChild(touchImageView));
            }

            @Override
            public void onError(Exception error) {
                final View tryAgain = tryAgainLayout;
                viewFlipper.setDisplayedChild(viewFlipper.indexOfChild(tryAgain));
                // The listener gets this callback, not the activity, along with the same media id;
                // the activity stays reachable through the callback's activity field.
                tryAgainButton.setOnClickListener(new ImageRetryListener(this, mediaId));
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        // Binding must follow setContentView so the views exist, and must precede loadImage, which
        // reads the bound fields.
        ButterKnife.bind(this, getWindow().getDecorView());

        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        UUID mediaId = null;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mediaId = (UUID) extras.getSerializable("mediaId");
        }
        // Without a UUID under the mediaId extra nothing is loaded; only a warning is logged and
        // the flipper keeps whichever child the layout shows first.
        if (mediaId != null) {
            loadImage(mediaId);
        } else {
            Logger2.getInstance().warn("ImageActivity", "A valid media ID was not supplied");
        }
    }
}
