/*
 * Displays a drawable through an image matrix and lets the user pinch-zoom it between 1x and 3x
 * while keeping it inside the view. onMeasure fits the drawable into the view when the zoom is 1,
 * centring it and recording the fitted content size. ScaleListener multiplies the saved scale on
 * each pinch and post-scales the shared matrix. Both paths then call centerImage, which reads the
 * matrix translation and shifts it back into bounds through computeBoundsOffset.
 */
package com.syvario.uc.ui.photo;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;

import app.camera.v4.PreviewTouchListener;

import androidx.appcompat.widget.AppCompatImageView;

public class TouchImageView extends AppCompatImageView {
    public final PointF lastTouchPoint;
    public final PointF startTouchPoint;
    public float contentWidth;
    public float contentHeight;
    public int viewWidth;
    public int viewHeight;
    public int lastHeight;
    public int touchMode;
    public Matrix matrix;
    public float[] matrixValues;
    public float saveScale;
    public ScaleGestureDetector scaleDetector;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        lastTouchPoint = new PointF();
        startTouchPoint = new PointF();
        touchMode = 0;
        saveScale = 1.0F;
        super.setClickable(true);
        scaleDetector = new ScaleGestureDetector(context, new TouchImageView.ScaleListener());
        matrix = new Matrix();
        // Matrix.getValues fills exactly nine floats; indexes 2 and 5 hold the x and y
        // translations that centerImage reads.
        matrixValues = new float[9];
        setImageMatrix(matrix);
        // The MATRIX scale type makes the view draw with the image matrix instead of its own
        // fitting.
        setScaleType(ScaleType.MATRIX);
        setOnTouchListener(new PreviewTouchListener(this));
    }

    public final void centerImage() {
        matrix.getValues(matrixValues);
        float mTransX = matrixValues[2];
        float mTransY = matrixValues[5];
        float fixTransX = computeBoundsOffset(mTransX, viewWidth, contentWidth * saveScale);
        float fixTransY = computeBoundsOffset(mTransY, viewHeight, contentHeight * saveScale);
        if (fixTransX != 0.0F || fixTransY != 0.0F)
            matrix.postTranslate(fixTransX, fixTransY);
    }

    // Returns the translation that brings the content back inside the view bounds.
    public final float computeBoundsOffset(float mTransX, float viewSize, float contentSize) {
        float minOffset;
        float maxOffset;
        // Content smaller than the view may sit anywhere from flush left (0) to flush right (view
        // minus content); larger content must cover the view, so its offset ranges from view minus
        // content up to 0. For a 1000-wide view and 600-wide content the range is 0..400, so a
        // translation of 500 returns -100; with 1500-wide content the range is -500..0, and -700
        // returns 200.
        if (contentSize <= viewSize) {
            maxOffset = viewSize - contentSize;
            minOffset = 0.0F;
        } else {
            maxOffset = 0.0F;
            minOffset = viewSize - contentSize;
        }
        if (mTransX < minOffset)
            return -mTransX + minOffset;
        if (mTransX > maxOffset)
            return -mTransX + maxOffset;
        return 0.0F;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        if ((lastHeight == viewWidth) && (lastHeight == viewHeight) || viewWidth == 0 || viewHeight == 0)
            return;
        lastHeight = viewHeight;
        // Only an unzoomed view is refitted; when zoomed, the existing matrix is kept and only
        // clamped by centerImage.
        if (saveScale == 1.0F) {
            Drawable drawable = getDrawable();
            if (drawable == null || drawable.getIntrinsicWidth() == 0 || drawable.getIntrinsicHeight() == 0)
                return;
            int bmWidth = drawable.getIntrinsicWidth();
            int bmHeight = drawable.getIntrinsicHeight();
            float scale;
            float redundantYSpace;
            float redundantXSpace;
            // The smaller ratio is chosen so the whole drawable fits. For a 1080x1920 view and a
            // 2000x1000 drawable the scale is 0.54, giving a 1080x540 image with 690 pixels of
            // spare height above and below, so contentWidth becomes 1080 and contentHeight 540.
            if ((float) viewWidth / (float) bmWidth < (float) viewHeight / (float) bmHeight)
                scale = (float) viewWidth / (float) bmWidth;
            else
                scale = (float) viewHeight / (float) bmHeight;
            matrix.setScale(scale, scale);
            redundantYSpace = (float) viewHeight - scale * (float) bmHeight;
            redundantXSpace = (float) viewWidth - scale * (float) bmWidth;
            redundantYSpace /= 2.0F;
            redundantXSpace /= 2.0F;
            matrix.postTranslate(redundantXSpace, redundantYSpace);
            contentWidth = viewWidth - 2 * redundantXSpace;
            contentHeight = viewHeight - 2 * redundantYSpace;
            setImageMatrix(matrix);
        }
        centerImage();
    }

    public class ScaleListener extends android.view.ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            touchMode = 2;
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float mScaleFactor = detector.getScaleFactor();
            float origScale = saveScale;
            saveScale *= mScaleFactor;
            float MAX_ZOOM = 3.0F;
            // When clamped, the factor is recomputed so the matrix zoom stays equal to saveScale:
            // at 2.5 with factor 1.5 the product 3.75 becomes 3, and the applied factor becomes
            // 1.2.
            if (saveScale > MAX_ZOOM) {
                saveScale = MAX_ZOOM;
                mScaleFactor = MAX_ZOOM / origScale;
            } else {
                float MIN_ZOOM = 1.0F;
                if (saveScale < MIN_ZOOM) {
                    saveScale = MIN_ZOOM;
                    mScaleFactor = MIN_ZOOM / origScale;
                }
            }
            // While the zoomed content does not fill the view in either direction, the zoom pivots
            // on the view centre; otherwise it pivots on the pinch focus.
            if (contentWidth * saveScale <= viewWidth || contentHeight * saveScale <= viewHeight)
                matrix.postScale(mScaleFactor, mScaleFactor, viewWidth / 2, viewHeight / 2);
            else
                matrix.postScale(mScaleFactor, mScaleFactor, detector.getFocusX(), detector.getFocusY());
            centerImage();
            return true;
        }
    }
}
