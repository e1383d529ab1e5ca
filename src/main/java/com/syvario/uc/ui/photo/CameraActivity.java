/*
 * A full-screen activity that hosts either the capture fragment or the photo review fragment in
 * one container, with showingCamera recording which one is shown. onResume puts the matching
 * fragment in place. onSaveInstanceState and onRestoreInstanceState carry showingCamera, the
 * picture file, the patient id and the flash mode across recreation under matching keys. While it
 * exists, the activity watches the conversation named in the intent and finishes itself when that
 * stream completes. On a real finish it resets the capture fragment's shared rotation and deletes
 * the picture file.
 */
package com.syvario.uc.ui.photo;

import android.hardware.Camera;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import app.ui.Analytics;
import app.ui.ScreenName;
import app.call.AppComponent2;
import app.conversation.ConversationRepository;
import app.log.ErrorLogConsumer;
import app.log.Logger2;
import app.rx.operators.empty.EmptyConsumer;
import app.chat.info.AppModule;
import app.callstatus.BaseActivity;
import app.camera.v4.ReviewFragment;
import app.util.PhotoUtils;

import com.syvario.uc.R;
import com.syvario.uc.core.app.CoreApplication;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

import androidx.fragment.app.FragmentManager;

import io.reactivex.rxjava3.core.Flowable;

public class CameraActivity extends BaseActivity {
  public static final int DEFAULT_FLAGS = 0;

  public PhotoUtils cameraSettings;
  public Logger2 logger;
  public Analytics fileStore;
  public ConversationRepository conversationRepository;
  /**
   * The picture shown by the review fragment. It must be set before review can be shown.
   */
  public File pictureFile;
  public String patientJid;
  /**
   * True while the capture fragment is shown. showCameraFragment and showPictureReview keep it in
   * step with the container.
   */
  public boolean showingCamera = true;
  public io.reactivex.rxjava3.disposables.Disposable subscription = io.reactivex.rxjava3.disposables.Disposable.disposed();
  /**
   * Read by CaptureFragment through getFlashMode. It starts with flash off and is restored from
   * saved state.
   */
  public String flashMode = Camera.Parameters.FLASH_MODE_OFF;

  @Override public ScreenName getThemeConfig() {
    return ScreenName.Camera;
  }

  /**
   * Most assignments fill fields inherited from BaseActivity. The last four fill this activity's
   * own fields from the app-wide component.
   */
  @Override public void injectDependencies() {
    AppComponent2.CallComponent callComponent =
        (AppComponent2.CallComponent) CoreApplication.instance.getAppComponent().callRequestMarker(new AppModule(this));
    themeManager = callComponent.appComponent.analyticsProvider.get();
    viewModel = callComponent.callStatusBarProvider.get();
    configurationRepository = callComponent.appComponent.connectionStateSourceProvider.get();
    databaseHelper = callComponent.corruptionRecoveryContextProvider.get();
    navigator = callComponent.chatNavigatorProvider.get();
    preferences = callComponent.appComponent.settingsStoreProvider.get();
    subscriptionManager = callComponent.appComponent.engageBroadcastManagerProvider.get();
    conversationManager = callComponent.appComponent.alertSubscriptionHubProvider.get();
    sessionGuard = AppComponent2.createNetworkClient(callComponent.appComponent);
    statusTracker = callComponent.createAlertBroadcastReceiver();
    lifecycleObserver = callComponent.joinRoomReceiverProvider.get();
    sipManager = callComponent.appComponent.eventBus.get();
    loginChecker = callComponent.appComponent.authenticationGateProvider.get();
    webRtcManager = callComponent.appComponent.videoCallStateProvider.get();
    callRouter = callComponent.appComponent.logoutEverywhereProvider.get();
    stateRepository = callComponent.appComponent.authStateStreamProvider.get();

    cameraSettings = callComponent.appComponent.photoUtilsProvider.get();
    logger = callComponent.appComponent.loggerProvider.get();
    fileStore = callComponent.appComponent.analyticsProvider.get();
    conversationRepository = callComponent.appComponent.conversationRepositoryProvider.get();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_camera);
    // The screen stays on for as long as this window is shown.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    patientJid = getIntent().getStringExtra("patientJid");
    String conversationId = getIntent().getStringExtra("conversation_id");

    // The stream is subscribed on the IO scheduler, and its events come back on the main thread,
    // where finish is called.
    Flowable conversationChanges = conversationRepository.observeConversationChanges(conversationId)
        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
    // Emitted items are ignored and errors are only logged. Completion is the one event that acts,
    // by finishing the activity.
    subscription = conversationChanges.subscribe(EmptyConsumer.INSTANCE,
        new ErrorLogConsumer<>(logger, "CameraActivity", "Error"),
        this::finish);
  }

  @Override public void onDestroy() {
    // The subscription is disposed first, so the conversation stream can no longer call finish
    // during teardown.
    subscription.dispose();

    // Only a real finish resets the static rotation to -1. On recreation, the next CaptureFragment
    // keeps the tracked value.
    if (isFinishing()) {
      CaptureFragment.currentRotation = -1;
    }

    // The picture file is deleted only when the activity really ends, so the saved URI stays valid
    // across recreation.
    if (isFinishing() && pictureFile != null && !pictureFile.delete()) {
      logger.debug("CameraActivity", "Unable to delete picture");
    }

    super.onDestroy();
  }

  @Override public void onRestoreInstanceState(Bundle savedInstanceState) {
    // A missing key defaults to showing the camera.
    showingCamera = savedInstanceState.getBoolean("cameraShowing", true);
    // The picture path is saved as a file URI. Without that entry, pictureFile keeps its current
    // value.
    URI pictureUri = (URI) savedInstanceState.getSerializable("picture_uri");
    if (pictureUri != null) {
      pictureFile = new File(pictureUri);
    }
    patientJid = savedInstanceState.getString("patientJid");
    flashMode = savedInstanceState.getString("flashMode");
    super.onRestoreInstanceState(savedInstanceState);
  }

  @Override public void onResume() {
    super.onResume();

    // Each resume commits a fresh fragment, so the camera or review screen is rebuilt rather than
    // reused.
    if (showingCamera) {
      showCameraFragment();
    } else {
      showPictureReview();
    }
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    outState.putBoolean("cameraShowing", showingCamera);
    if (pictureFile != null) {
      outState.putSerializable("picture_uri", pictureFile.toURI());
    }
    outState.putString("patientJid", patientJid);
    outState.putString("flashMode", flashMode);
    super.onSaveInstanceState(outState);
  }

  public final void showCameraFragment() {
    Fragment cameraFragment = new CaptureFragment();
    androidx.fragment.app.FragmentManager fragmentManager = getSupportFragmentManager();
    androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
    transaction.replace(R.id.camera_fragment_container, cameraFragment, "captureFragment");
    transaction.commit();
    // commit only schedules the transaction, so the flag changes before the fragment is actually
    // in place.
    showingCamera = true;
  }

  public final void showPictureReview() {
    try {
      // With no picture, nothing is replaced and showingCamera keeps its value.
      if (pictureFile == null) {
        logger.debug("CameraActivity", "picture is null while trying to display review");
        return;
      }

      Fragment reviewFragment = new ReviewFragment();
      // The absolute path starts with a slash, which this URI constructor requires once a scheme
      // is given. For example, /dir/p.jpg becomes encrypted-file:/dir/p.jpg.
      URI pictureUri = new URI("encrypted-file", null, pictureFile.getAbsolutePath(), null);
      Bundle args = new Bundle();
      args.putSerializable("picture_uri", pictureUri);
      reviewFragment.setArguments(args);

      androidx.fragment.app.FragmentManager fragmentManager = getSupportFragmentManager();
      androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
      transaction.replace(R.id.camera_fragment_container, reviewFragment, "reviewFragment");
      transaction.commit();
      showingCamera = false;
    } catch (URISyntaxException | RuntimeException e) {
      logger.error("CameraActivity", "Error loading preview " + pictureFile);
    }
  }
}
