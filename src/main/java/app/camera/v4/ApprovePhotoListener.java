/*
 * Builds the camera screen's result when the user approves a photo. It wraps the saved picture
 * file as Media and tries to add a 200-pixel JPEG thumbnail, written through the crypto stream
 * into the same directory. It then sets RESULT_OK and finishes the activity. It reads the
 * activity's pictureFile, which SavePictureTask fills, and uses the activity's PhotoUtils to
 * decode the picture, create the temp file and reach the crypto.
 */
package app.camera.v4;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import app.media.cache.Media;
import app.media.cache.MediaMetadata;
import app.prefs.Crypto;
import app.util.PhotoUtils;

import com.j256.ormlite.misc.IOUtils;
import com.syvario.uc.ui.photo.CameraActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URI;
import java.util.Date;
import java.util.UUID;

public final class ApprovePhotoListener implements View.OnClickListener {
    public final CameraActivity activity;


    @Override
    public final void onClick(View v) {
        CameraActivity activity = this.activity;
        // SavePictureTask clears this field before saving and sets it only on success. A tap
        // before or after a failed save therefore logs and returns without setting any result.
        if (activity.pictureFile == null) {
            activity.logger.debug("CameraActivity", "Picture was null while approving");
            return;
        }
        activity.fileStore.logEvent("SendPhoto");
        Intent dataIntent = new Intent();
        // The file name becomes the media id. A name not in UUID form makes fromString throw
        // before any result is set.
        UUID uuid = UUID.fromString(activity.pictureFile.getName());
        // The picture and its thumbnail share this one metadata object.
        MediaMetadata metadata = new MediaMetadata(new Date(), "image/jpeg", activity.patientJid, "image/jpeg", uuid);
        URI uri = activity.pictureFile.toURI();
        dataIntent.putExtra("pictureMedia", new Media(uri, metadata));
        PhotoUtils photoUtils = activity.cameraSettings;
        File picture = activity.pictureFile;
        File thumbnail = null;
        Bitmap bitmap = null;
        OutputStream outputStream = null;
        try {
            try {
                URI pictureUri = picture.toURI();
                int targetWidth = 200;
                int targetHeight;
                // Decodes a downsampled copy sized for 200 by 200 bounds rather than the full
                // image, which the thumbnail step then rescales.
                bitmap = photoUtils.decodeSampledBitmap(pictureUri, 200, 200);
                int originalWidth = bitmap.getWidth();
                int originalHeight = bitmap.getHeight();
                // keep the aspect ratio with the longer side at 200
                if (originalWidth > originalHeight) {
                    // Integer math, for example 1600x1200 gives 200x150 and 900x1200 gives
                    // 150x200. A square image takes the else branch and becomes 200x200.
                    targetHeight = (200 * originalHeight) / originalWidth;
                } else {
                    targetWidth = (originalWidth * 200) / originalHeight;
                    targetHeight = 200;
                }

                File cacheDir = picture.getParentFile();
                String cacheDir2 = cacheDir.getAbsolutePath();
                File cacheDirFile = new File(cacheDir2);
                // The thumbnail's temp file is created next to the picture.
                File thumbnailFile = photoUtils.ioUtils.createTempFile(cacheDirFile);
                Crypto crypto = photoUtils.crypto;
                FileOutputStream fileOutputStream = new FileOutputStream(thumbnailFile);
                // The JPEG bytes reach the file only through the stream crypto.encryptStream
                // returns around the file stream.
                outputStream = crypto.encryptStream(fileOutputStream);
                bitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, false);
                if (bitmap != null) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 70, outputStream);
                }
                thumbnail = thumbnailFile;
            } catch (Exception iOException) {
                photoUtils.log.error("PhotoUtils", "Unable to read file", iOException);
            }
        } finally {
            // Runs on success and failure alike, closing the stream and recycling the last bitmap
            // reference.
            IOUtils.closeQuietly(outputStream);
            if (bitmap != null) {
                bitmap.recycle();
            }

        }

        if (thumbnail != null) {
            URI thumbnailUri = thumbnail.toURI();
            Media thumbnailMedia = new Media(thumbnailUri, metadata);
            dataIntent.putExtra("thumbnailMedia", thumbnailMedia);
        }
        // The result must be set before finish for the caller to receive it.
        activity.setResult(Activity.RESULT_OK, dataIntent);
        activity.finish();
    }

    /**
     * Creates a new listener for the given activity.
     *
     * @param activity current camera activity
     */

    public ApprovePhotoListener(CameraActivity activity) {
        this.activity = activity;
    }
}
