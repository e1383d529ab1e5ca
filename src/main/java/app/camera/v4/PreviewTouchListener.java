/*
 * Pans and taps a TouchImageView. Every event goes to the scale detector first. A single-finger
 * drag then shifts the view's matrix, and a press released almost in place becomes a click. The
 * listener shares the view's touchMode, lastTouchPoint, startTouchPoint, saveScale and matrix, and
 * writes the matrix back after every event. touchMode 1 means dragging and 0 means idle.
 */
package app.camera.v4;

import android.annotation.SuppressLint;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.syvario.uc.ui.photo.TouchImageView;

public final class PreviewTouchListener implements View.OnTouchListener {
    public final TouchImageView touchView;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final boolean onTouch(View v, MotionEvent event) {
        TouchImageView touchView = this.touchView;
        touchView.scaleDetector.onTouchEvent(event);
        PointF curr = new PointF(event.getX(), event.getY());
        // The raw action value is compared with the constants, not masked.
        int eIndex = event.getAction();
        switch (eIndex) {
            case MotionEvent.ACTION_DOWN:
                touchView.lastTouchPoint.set(curr);
                touchView.startTouchPoint.set(touchView.lastTouchPoint);
                touchView.touchMode = 1;
                break;

            case MotionEvent.ACTION_UP:
                touchView.touchMode = 0;
                int distanceX = (int) Math.abs(curr.x - touchView.startTouchPoint.x);
                int distanceY = (int) Math.abs(curr.y - touchView.startTouchPoint.y);
                // Both axes must move under 3 pixels. A press at (100,100) released at (102,101)
                // counts as a click, but one released at (104,100) does not.
                if (distanceX < 3 && distanceY < 3) {
                    touchView.performClick();
                    break;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (touchView.touchMode == 1) {
                    float fixTransX = curr.x - touchView.lastTouchPoint.x;
                    float fixTransY = curr.y - touchView.lastTouchPoint.y;
                    // Panning on an axis is blocked while the scaled content fits the view. For
                    // example, 500 * 1.5 = 750 is at most 1080, so fixTransX becomes 0.
                    if (touchView.contentWidth * touchView.saveScale <= touchView.viewWidth) {
                        fixTransX = 0.0f;
                    }
                    if (touchView.contentHeight * touchView.saveScale <= touchView.viewHeight) {
                        fixTransY = 0.0f;
                    }
                    touchView.matrix.postTranslate(fixTransX, fixTransY);
                    touchView.centerImage();
                    // The next move measures its delta from this point, so each step pans only by
                    // the new movement.
                    touchView.lastTouchPoint.set(curr.x, curr.y);
                    break;
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // Lifting a second finger ends the drag, so a later move does not pan.
                touchView.touchMode = 0;
                break;
        }

        // This also applies any change the scale detector made during this event.
        touchView.setImageMatrix(touchView.matrix);
        touchView.invalidate();
        return true; // indicate event was handled
    }

    public PreviewTouchListener(TouchImageView touchView) {
        this.touchView = touchView;
    }
}
