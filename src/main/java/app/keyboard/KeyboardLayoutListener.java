package app.keyboard;

import android.graphics.Rect;
import android.view.View;

import java.util.Collections;

import app.device.config.EngageBroadcastManager;
import app.event.VinaAction;

/**
 * Watches the content view's layout and broadcasts VINA_KEYBOARD whenever the soft keyboard
 * appears or goes away; the extra named VINA_KEYBOARD tells whether it is shown.
 */
public class KeyboardLayoutListener implements View.OnLayoutChangeListener {
    private final EngageBroadcastManager broadcastManager;
    private Boolean keyboardShown;

    public KeyboardLayoutListener(EngageBroadcastManager broadcastManager) {
        this.broadcastManager = broadcastManager;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int screenHeight = view.getRootView().getHeight();
        Rect visible = new Rect();
        view.getWindowVisibleDisplayFrame(visible);
        // The keyboard counts as shown when it covers more than 15% of the screen.
        boolean shown = screenHeight - visible.bottom > screenHeight * 0.15;
        if (keyboardShown == null || keyboardShown != shown) {
            keyboardShown = shown;
            broadcastManager.sendEvent(VinaAction.VINA_KEYBOARD,
                    Collections.singletonMap(VinaAction.VINA_KEYBOARD.toString(), shown));
        }
    }
}
