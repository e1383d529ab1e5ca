/*
 * Contract for a view that shows audio devices, the chosen one, and whether the control is
 * enabled.
 */
package app.audio.menu;

import java.util.List;

import app.voice.call.AudioConnection.AudioDevice;

public interface AudioPathView {
    void setAudioPathEnabled(boolean enabled);
    void setCurrentAudioPaths(List<AudioDevice> list, AudioDevice selectedAudioPath);
}
