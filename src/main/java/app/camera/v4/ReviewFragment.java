/*
 * Shows the saved photo for the user to approve or retake. It wires the OK button to
 * ApprovePhotoListener and the retry button to RetakePhotoListener, then loads the "picture_uri"
 * argument into the zoomable image with Picasso. A spinner shows until the load succeeds.
 * onCreateView must run before onActivityCreated, because the load callback uses previewView and
 * progressBar.
 */
package app.camera.v4;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import app.log.Logger2;
import app.callstatus.BaseFragment;

import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.syvario.uc.R;
import com.syvario.uc.ui.photo.CameraActivity;
import com.syvario.uc.ui.photo.TouchImageView;

import java.net.URI;

/**
 * Fragment that allows the user to review the image
 */
@SuppressWarnings("deprecation")
public class ReviewFragment extends BaseFragment {

    public TouchImageView previewView;
    public ProgressBar progressBar;

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_camera_review, container, false);

        // The cast assumes a CameraActivity host. Without an activity the buttons stay unwired.
        CameraActivity activity = (CameraActivity) getActivity();
        if (activity != null) {
            view.findViewById(R.id.photoOkButton).setOnClickListener(new ApprovePhotoListener(activity));
            view.findViewById(R.id.photoRetryButton).setOnClickListener(new RetakePhotoListener(activity));
        }
        previewView = view.findViewById(R.id.cameraReview);
        progressBar = view.findViewById(R.id.progress_spinner);
        // The spinner is hidden only in onSuccess, so after a load error it stays visible.
        progressBar.setVisibility(View.VISIBLE);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle args = getArguments();
        URI uri;
        if (args != null) {
            // The argument is stored as a Serializable java.net.URI. With no arguments or no URI,
            // nothing is loaded.
            uri = (URI) args.getSerializable("picture_uri");
        } else {
            uri = null;
        }
        if (uri != null) {
            DisplayMetrics metrics = new DisplayMetrics();

            Activity activity = getActivity();
            if (activity != null) {
                activity.getWindowManager()
                        .getDefaultDisplay()
                        .getMetrics(metrics);
            }

            // Picasso takes android.net.Uri, so the java.net.URI is converted through its string
            // form.
            RequestCreator requestCreator = Picasso.get()
                    .load(Uri.parse(uri.toString()));
            // Picasso neither reads this image from its memory cache nor keeps it there, so each
            // load decodes the file again.
            requestCreator.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
            requestCreator.into(previewView, new Callback() {
                @Override
                public void onError(Exception exception) {
                    // Only logs. The spinner keeps running and the image stays empty.
                    Logger2.getInstance().error("ReviewFragment", "Unable to load " + uri, exception);
                }

                @Override
                public void onSuccess() {
                    // reset zoom level
                    ReviewFragment.this.previewView.saveScale = 1;
                    ReviewFragment.this.progressBar.setVisibility(View.GONE);
                }
            });
        }
    }
}
