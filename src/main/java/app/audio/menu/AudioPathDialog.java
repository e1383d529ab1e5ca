/*
 * Shows the available audio devices as a bottom sheet list that can appear over the lock screen,
 * and marks the currently selected device with a check image. Callers fill audioPaths,
 * selectedAudioPath and listener before the view is created. onCreateView copies the list into an
 * adapter whose rows take their label and icon from the device ordinal, and AudioPathClickListener
 * reports the tapped device through listener and dismisses the dialog. onDestroyView removes the
 * lock screen flag that onCreateDialog set.
 */
package app.audio.menu;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import app.voice.call.AudioConnection.AudioDevice;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.syvario.uc.R;
import com.syvario.uc.ui.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class AudioPathDialog extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
    public ListView audioPathList;
    public ArrayAdapter<AudioDevice> audioPathAdapter;
    /**
     * Starts empty, so a dialog shown without setting it lists no rows.
     */
    public List<AudioDevice> audioPaths = Collections.emptyList();
    /**
     * Compared by identity in getView to decide which row shows the check image.
     */
    public AudioDevice selectedAudioPath = AudioDevice.HANDSET;
    /**
     * AudioPathClickListener casts this to AudioPathPresenter, so it must be one by the time a row
     * is tapped.
     */
    public AudioPathCallback listener;

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        BottomSheetDialog dialog = new BottomSheetDialog(getContext(), getTheme());
        Window window = dialog.getWindow();
        if (window != null) {
            // Show the dialog over the lock screen
            window.setFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED, WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View rootView = layoutInflater.inflate(R.layout.bottom_menu_layout, viewGroup, false);
        audioPathList = (ListView) rootView.findViewById(R.id.bottom_menu_items_list);
        // The adapter holds a copy of audioPaths taken at this point, so later changes to the
        // field don't reach the list. The layout resource 0 is never used because getView inflates
        // its own rows.
        audioPathAdapter = new ArrayAdapter<AudioDevice>(requireActivity(), 0, new ArrayList(audioPaths)) {
            @Override // android.widget.ArrayAdapter, android.widget.Adapter
            public View getView(int position, View view, ViewGroup parent) {
                // A recycled row is reused as it is, which is why both visibility branches exist
                // and why the label and icon are set on every call below.
                if (view == null) {
                    view = ((LayoutInflater) Objects.requireNonNull(AudioPathDialog.this.getActivity().getSystemService("layout_inflater"))).inflate(R.layout.bottom_menu_item, parent, false);
                }
                AudioDevice item = getItem(position);
                ImageView imageView = (ImageView) view.findViewById(R.id.bottom_menu_item_selected);
                if (item == AudioPathDialog.this.selectedAudioPath) {
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    imageView.setVisibility(View.GONE);
                }
                // These are the defaults for a null item or an ordinal above 3: an empty label
                // with the handset icon.
                Drawable drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(getContext(), R.drawable.ic_audio_handset);
                String label = "";
                if (item != null) {
                    // Rows are keyed by the enum's declaration order, so reordering AudioDevice
                    // changes the labels; for example, ordinal 2 gets the bluetooth string and
                    // icon.
                    int ordinal = item.ordinal();
                    if (ordinal == 0) {
                        label = getContext().getString(R.string.audio_path_control_handset);
                        drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(getContext(), R.drawable.ic_audio_handset);
                    } else if (ordinal == 1) {
                        label = getContext().getString(R.string.audio_path_control_speaker);
                        drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(getContext(), R.drawable.ic_audio_speaker);
                    } else if (ordinal == 2) {
                        label = getContext().getString(R.string.audio_path_control_bluetooth);
                        drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(getContext(), R.drawable.ic_audio_bluetooth);
                    } else if (ordinal == 3) {
                        label = getContext().getString(R.string.audio_path_control_earphone);
                        drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(getContext(), R.drawable.ic_audio_headphones);
                    }
                }
                ((TextView) view.findViewById(R.id.bottom_menu_item_label)).setText(label);
                ((ImageView) view.findViewById(R.id.bottom_menu_item_avatar)).setImageDrawable(drawable);
                return view;
            }
        };
        audioPathList.setOnItemClickListener(new AudioPathClickListener(this));
        audioPathList.setAdapter(audioPathAdapter);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the lock screen flag set in onCreateDialog so the window does not keep showing over the lock
        // screen after the view is gone.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            }
        }
    }
}
