/*
 * View.OnTouchListener whose onTouch returns true, so Android treats the event as handled and the
 * view's own onTouchEvent does not run.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

// Every known mode swallows the touch event.
public final class ConsumeTouchListener implements View.OnTouchListener {
    public static final ConsumeTouchListener pass = new ConsumeTouchListener(1);
    public static final ConsumeTouchListener consume = new ConsumeTouchListener(0);
    public final int mode;

    public ConsumeTouchListener(int i) {
        this.mode = i;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = this.mode;
        if (i != 0) {
            if (i == 1) {
                return true;
            }
            // Only modes 0 and 1 are handled; other modes throw NullPointerException.
            throw null;
        }
        return true;
    }
}
