/*
 * SurfaceView that shows a Camera preview. onMeasure picks a supported preview size, preferring
 * 4:3, and stretches the view to that size's aspect. Each surfaceChanged calls setCamera, which
 * stops the old preview, applies the chosen size and restarts the preview on this holder. A size
 * is only applied if a measure pass has already stored previewSize.
 */
package app.camera.v4;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.log.Logger2;

import java.util.List;

/**
 * Surface that shows the camera preview
 */
@SuppressLint("ViewConstructor")
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    public Camera camera;
    public Camera.Size previewSize;

    public CameraPreview(Context context, Camera camera) {
        super(context);
        this.camera = camera;
        getHolder().addCallback(this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @SuppressLint("DrawAllocation")
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int height = MeasureSpec.getSize(heightMeasureSpec);

        try {
            Camera.Parameters params = camera.getParameters();
            List<Camera.Size> sizes = params.getSupportedPreviewSizes();
            // The view height goes in as maxHeight and the width as maxWidth.
            previewSize = chooseOptimalSize(sizes, height, width, true);
            // No 4:3 size within tolerance gives null, so the search repeats over all sizes. With
            // an empty list it stays null and the catch falls back to default measuring.
            if (previewSize == null) {
                previewSize = chooseOptimalSize(sizes, height, width, false);
            }
            int newWidth;
            int newHeight;
            // For example, a 1440x1080 size on a 1080-wide view takes the else branch and measures
            // 1080 by 1080*1440/1080 = 1440.
            if (previewSize.height >= previewSize.width) {
                newWidth = (int) (height * ((float) previewSize.height / previewSize.width));
                newHeight = height;
            } else {
                newWidth = width;
                newHeight = (int) (width * ((float) previewSize.width / previewSize.height));
            }
            this.setMeasuredDimension(newWidth, newHeight);
        } catch (Exception e) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public static Camera.Size chooseOptimalSize(List<Camera.Size> choices, int maxHeight, int maxWidth, boolean aspectMatch) {
        final double ASPECT_TOLERANCE = 0.1;
        double targetRatio = (double) maxWidth / maxHeight;
        Camera.Size bestSize = null;
        double minDiff = Double.MAX_VALUE;

        for (Camera.Size size : choices) {
            if (aspectMatch) {
                // only 4:3 sizes
                if (size.width / 4 != size.height / 3) continue;
                double ratio = (double) size.height / size.width;
                // within 0.1 of the target aspect ratio
                if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) continue;
            }
            // The distance compares a size's height with the view width. On a 1080-wide view, a
            // size 1080 high scores 0 and ends the loop early. Ties keep the earlier size.
            int height = Math.abs(size.height - maxWidth);
            if (height < minDiff) {
                bestSize = size;
                minDiff = height;
            }
            if (height == 0) break;
        }

        return bestSize;
    }

    public void setCamera(Camera camera) {
        try {
            // Any failure stopping the previous preview is ignored.
            this.camera.stopPreview();
        } catch (Exception e) {
        }
        // Without a surface the camera field is left unchanged.
        if (getHolder().getSurface() == null) {
            return;
        }
        this.camera = camera;
        if (this.camera != null) {
            try {
                // Before the first measure pass previewSize is null, and the camera keeps its
                // current preview size.
                if (previewSize != null) {
                    Camera.Parameters params = this.camera.getParameters();
                    params.setPreviewSize(previewSize.width, previewSize.height);
                    this.camera.setParameters(params);
                }
                this.camera.setPreviewDisplay(getHolder());
                this.camera.startPreview();
            } catch (Exception e) {
                Logger2.getInstance().error("CameraPreview", "Error starting camera preview", e);
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        // Re-applies the current camera, restarting the preview after every surface change.
        setCamera(camera);
    }
}
