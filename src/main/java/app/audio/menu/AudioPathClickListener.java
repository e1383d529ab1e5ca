/*
 * Handles a tap on a row of AudioPathDialog's list: it hands the tapped device to the dialog's
 * listener and then closes the dialog.
 */
package app.audio.menu;

import android.view.View;
import android.widget.AdapterView;

public final class AudioPathClickListener implements AdapterView.OnItemClickListener {
    public final AudioPathDialog audioPathDialog;

    public AudioPathClickListener(AudioPathDialog audioPathDialog) {
        this.audioPathDialog = audioPathDialog;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        AudioPathDialog audioPathDialog = this.audioPathDialog;
        // Disabled first so further taps are ignored while the dialog is closing.
        audioPathDialog.audioPathList.setEnabled(false);
        ((AudioPathPresenter) audioPathDialog.listener).setAudioPath(audioPathDialog.audioPathAdapter.getItem(position));
        audioPathDialog.dismiss();
    }
}
