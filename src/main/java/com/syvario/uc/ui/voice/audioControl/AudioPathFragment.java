/*
 * Shows one audio-route button with a caption during a call and keeps both in step with the
 * current audio path. onCreateView inflates the layout picked in onInflate and, when a base
 * activity is present, builds an AudioPathPresenter from the app component, whose module was given
 * an AudioPathPresenter2 wrapping this fragment. onStart subscribes the presenter to three event
 * streams and asks it for a first render; onStop drops those subscriptions. setAudioPathEnabled
 * and setCurrentAudioPaths update the button and cache the enabled paths and current path, which
 * onAudioPathClick reads later. With more than two enabled paths a click opens an AudioPathDialog;
 * with fewer it switches straight to the other path.
 */
package com.syvario.uc.ui.voice.audioControl;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.chat.StyleAttrs;
import app.call.AppComponent2;
import app.callstatus.BaseActivity;
import app.callstatus.BaseFragment;
import app.audio.menu.AudioPathDialog;
import app.audio.menu.AudioPathEnabledConsumer;
import app.audio.menu.AudioPathPresenter;
import app.audio.menu.AudioPathPresenter2;
import app.audio.menu.AudioPathSelectionConsumer;
import app.audio.menu.AudioPathView;
import app.audio.menu.BluetoothStateConsumer;
import app.voice.call.AudioConnection.AudioDevice;

import com.syvario.uc.R;
import com.syvario.uc.core.app.CoreApplication;
import com.syvario.uc.ui.voice.broadcast.GenieBroadCastActivity;
import com.syvario.uc.ui.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Objects;

import androidx.fragment.app.FragmentManager;

import io.reactivex.rxjava3.core.Scheduler;

import unnamed.AudioPathErrorLogger;

public class AudioPathFragment extends BaseFragment implements AudioPathView {
  /**
   * Tag under which the dialog is added to the fragment manager, so that a stale copy can be found
   * and removed before it is shown again.
   */
  private static final String TAG = "audio_path_dialog";

  /**
   * Stays null when onCreateView finds no base activity, so every later use checks it for null
   * first.
   */
  public AudioPathPresenter presenter;
  /**
   * Zero means no layout. It is set only in onInflate, which the framework calls only when the
   * fragment comes from layout XML; a fragment added in code keeps zero and gets no view.
   */
  private int layoutId = 0;
  /**
   * Starts empty, so a click before the first update does nothing: size 0 takes the short branch,
   * and that branch skips an empty list.
   */
  private List<AudioDevice> enabledPaths = Collections.emptyList();
  private AudioDevice currentPath = AudioDevice.HANDSET;
  /**
   * Kept across clicks and rebuilt only when it is null or its audioPathList is null.
   */
  private AudioPathDialog audioPathMenu;

  @Override
  public View onCreateView(
      LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
    // Returns a null view when no layout id was set; the getters below then return null, and the
    // view updates are skipped.
    final View view = layoutId != 0 ? inflater.inflate(layoutId, container, false) : null;
    if (getBaseActivity() != null) {
      final AppComponent2 appComponent = CoreApplication.instance.getAppComponent();
      final BaseActivity baseActivity = getBaseActivity();
      final AppComponent2.AudioMenuComponent audioPathComponent =
          (AppComponent2.AudioMenuComponent)
              appComponent.audioMenu(new AudioPathPresenter2(baseActivity, this));
      final AudioPathView audioPathView = audioPathComponent.module.view;
      // Throws NullPointerException with this message when the component's module holds no view.
      Objects.requireNonNull(
          audioPathView, "Cannot return null from a non-@Nullable @Provides method");
      presenter =
          new AudioPathPresenter(
              audioPathView,
              audioPathComponent.appComponent.accessoriesManagerProvider.get(),
              audioPathComponent.appComponent.loggerProvider.get(),
              audioPathComponent.appComponent.analyticsProvider.get(),
              audioPathComponent.appComponent.audioConnectionProvider.get(),
              audioPathComponent.appComponent.voiceCurrentCallListProvider.get());
    }
    return view;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    if(getActivity() instanceof GenieBroadCastActivity){
      // Using the same flag as value and mask sets only that bit. The window then shows over the
      // lock screen while the fragment lives in this activity, and onDestroyView clears the flag
      // again.
      getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED, WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    if(getActivity() instanceof GenieBroadCastActivity){
      getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
    }
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    final ImageView audioPath = getAudioPath();
    if (audioPath != null) {
      // The button is looked up again from the view, so a layout without the audio_path id simply
      // gets no click handler.
      audioPath.setOnClickListener(v -> onAudioPathClick());
    }
  }

  @Override
  public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
    super.onInflate(context, attrs, savedInstanceState);

    // Reads the first entry of StyleAttrs.buttonAttrs as a layout resource and falls back to
    // audio_path_fragment. The TypedArray must be recycled once the value has been read.
    final TypedArray styles = context.obtainStyledAttributes(attrs, StyleAttrs.buttonAttrs);
    layoutId = styles.getResourceId(0, R.layout.audio_path_fragment);
    styles.recycle();
  }

  @Override
  public void onStart() {
    super.onStart();

    if (presenter != null) {
      // Clearing first drops any subscriptions still held, so the three added below are the only
      // live ones after each start.
      presenter.disposables.clear();
      // Each stream is subscribed on the io scheduler and delivered on the Android main thread,
      // where its consumer runs.
      final Scheduler scheduler = io.reactivex.rxjava3.schedulers.Schedulers.io();

      final io.reactivex.rxjava3.core.Observable callStates =
          presenter.getVoiceCurrentCallList().observeNonCellularPresence().subscribeOn(scheduler).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
      final AudioPathEnabledConsumer enabledConsumer = new AudioPathEnabledConsumer(presenter);
      // Each stream gets its own error logger, told apart by its first argument.
      final AudioPathErrorLogger callStateErrors = new AudioPathErrorLogger<>(0, presenter);
      final io.reactivex.rxjava3.disposables.Disposable callStateObserver = callStates.subscribe(enabledConsumer, callStateErrors);
      presenter.disposables.add(callStateObserver);

      final io.reactivex.rxjava3.core.Observable audioRoutes =
          presenter.getAudioConnection().getAudioRoutingSubject().subscribeOn(scheduler).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
      final AudioPathSelectionConsumer selectionConsumer =
          new AudioPathSelectionConsumer(presenter);
      final AudioPathErrorLogger audioRouteErrors = new AudioPathErrorLogger<>(1, presenter);
      final io.reactivex.rxjava3.disposables.Disposable audioRouteObserver = audioRoutes.subscribe(selectionConsumer, audioRouteErrors);
      presenter.disposables.add(audioRouteObserver);

      final io.reactivex.rxjava3.core.Observable audioStates =
          presenter.getAccessoriesManager().getEvents().subscribeOn(scheduler).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
      final BluetoothStateConsumer bluetoothConsumer = new BluetoothStateConsumer(presenter);
      final AudioPathErrorLogger audioStateErrors = new AudioPathErrorLogger<>(2, presenter);
      final io.reactivex.rxjava3.disposables.Disposable audioStateObserver = audioStates.subscribe(bluetoothConsumer, audioStateErrors);
      presenter.disposables.add(audioStateObserver);

      // Renders the current path at once rather than waiting for a stream to emit.
      presenter.showAudioPaths(presenter.getAudioConnection().getAudioPath());
    }
  }

  @Override
  public void onStop() {
    super.onStop();

    if (presenter != null) {
      presenter.disposables.clear();
    }
  }

  @Override
  public void setAudioPathEnabled(boolean enabled) {
    final ImageView audioPath = getAudioPath();
    if (audioPath != null) {
      audioPath.setEnabled(enabled);
      // A disabled button is drawn at half opacity.
      audioPath.setAlpha(enabled ? 1.0f : 0.5f);
    }
  }

  @Override
  public void setCurrentAudioPaths(List<AudioDevice> audioPaths, AudioDevice currentPath) {
    this.currentPath = currentPath;
    // Stores a copy, so later changes to the caller's list do not alter the cached paths that
    // clicks use.
    this.enabledPaths = new ArrayList<>(audioPaths);

    final int drawableId;
    final String caption;
    // Uses the same threshold as onAudioPathClick. For example, HANDSET, SPEAKER and BLUETOOTH
    // give 3, so the button shows the general audio icon and caption and opens a menu; HANDSET and
    // SPEAKER give 2, so it shows the speaker icon and toggles.
    if (enabledPaths.size() > 2) {
      drawableId = R.drawable.ic_audio_mode_gray;
      caption = getResources().getString(R.string.audiopath_caption_audio);
    } else {
      drawableId = R.drawable.ic_speaker_gray;
      caption = getResources().getString(R.string.audiopath_caption_speaker);
    }

    final int defaultColor = getResources().getColor(R.color.gray_500);
    final int enabledColor = getResources().getColor(R.color.blue_A400);
    // The icon and caption turn blue only for SPEAKER or BLUETOOTH; any other path stays gray.
    final int iconColor =
        (currentPath == AudioDevice.SPEAKER || currentPath == AudioDevice.BLUETOOTH)
            ? enabledColor
            : defaultColor;

    androidx.fragment.app.FragmentActivity activity = getActivity();
    if (activity != null) {
      Drawable icon = androidx.appcompat.content.res.AppCompatResources.getDrawable(activity, drawableId);
      if (icon != null) {
        // mutate gives this button its own drawable state, so the color filter does not tint other
        // users of the same resource.
        icon = icon.mutate();
        icon.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
        final ImageView audioPath = getAudioPath();
        if (audioPath != null) {
          audioPath.setImageDrawable(icon);
        }
      }
    }

    final TextView audioPathCaption = getAudioPathCaption();
    if (audioPathCaption != null) {
      audioPathCaption.setTextColor(iconColor);
      audioPathCaption.setText(caption);
    }

    // Pushes the new data into a dialog that already exists, so an open menu shows the current
    // list and selection.
    if (audioPathMenu != null && presenter != null) {
      audioPathMenu.selectedAudioPath = currentPath;
      audioPathMenu.listener = presenter;
      audioPathMenu.audioPaths = audioPaths;
      final ArrayAdapter<AudioDevice> adapter = audioPathMenu.audioPathAdapter;
      if (adapter != null) {
        adapter.clear();
        audioPathMenu.audioPathAdapter.addAll(audioPaths);
      }
    }
  }

  private ImageView getAudioPath() {
    final View view = getView();
    return view != null ? (ImageView) view.findViewById(R.id.audio_path) : null;
  }

  private TextView getAudioPathCaption() {
    final View view = getView();
    return view != null ? (TextView) view.findViewById(R.id.audio_path_caption) : null;
  }

  private void onAudioPathClick() {
    final androidx.fragment.app.FragmentActivity activity = getActivity();
    if (enabledPaths.size() > 2) {
      // A dialog whose list is null is replaced by a fresh one instead of being reused.
      if (audioPathMenu == null || audioPathMenu.audioPathList == null) {
        audioPathMenu = new AudioPathDialog();
      }
      if (presenter != null) {
        audioPathMenu.selectedAudioPath = currentPath;
        audioPathMenu.listener = presenter;
        audioPathMenu.audioPaths = enabledPaths;
        final ArrayAdapter<AudioDevice> adapter = audioPathMenu.audioPathAdapter;
        if (adapter != null) {
          adapter.clear();
          audioPathMenu.audioPathAdapter.addAll(enabledPaths);
        }
      }

      // The dialog is shown only when it is not already added. Any other fragment under the same
      // tag is removed first, so two menus never stack.
      if (activity != null && !audioPathMenu.isAdded()) {
        final androidx.fragment.app.FragmentManager fragmentManager = activity.getSupportFragmentManager();
        final Fragment existingDialog = fragmentManager.findFragmentByTag(TAG);
        if (existingDialog != null) {
          fragmentManager.beginTransaction().remove(existingDialog).commit();
        }
        audioPathMenu.show(fragmentManager, TAG);
      }
    } else {
      // EnumSet.copyOf throws IllegalArgumentException on an empty list, so an empty list must be
      // skipped here.
      if (!enabledPaths.isEmpty()) {
        // With two paths at most, switch straight to the one not in use
        final EnumSet<AudioDevice> items = EnumSet.copyOf(enabledPaths);
        // Example: with enabled paths HANDSET and SPEAKER and current path SPEAKER, the set
        // becomes {HANDSET}, which is then chosen. When the only enabled path is the current one,
        // the set ends up empty and nothing changes.
        items.remove(currentPath);
        if (!items.isEmpty()) {
          if (presenter != null) {
            // An EnumSet iterates in enum declaration order, so the first remaining constant is
            // picked.
            presenter.setAudioPath(items.iterator().next());
          }
        }
      }
    }
  }
}
