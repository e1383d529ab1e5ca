/*
 * Holds the AudioPathView it is built with; the context is not stored.
 */
package app.audio.menu;

import android.content.Context;

public class AudioPathPresenter2 {
    public final AudioPathView view;

    public AudioPathPresenter2(Context context, AudioPathView audioPathView){
        this.view = audioPathView;
    }
}
