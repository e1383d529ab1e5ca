/*
 * Binds a media message to a thumbnail bubble. Each onResult resets the bubble and runs
 * updateThumbnailState, which sets the click action, spinner and error text for the current send
 * and request state. Unless the media is unavailable, it then loads the thumbnail through Picasso,
 * masked to the bubble shape. The Picasso callback feeds the outcome back into
 * updateThumbnailState. message and loadFailed are shared by these methods and by the click
 * listeners, which receive this binder. A long press on the row opens a context menu that may
 * offer Details.
 */
package com.syvario.uc.ui.chat.databinding;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import app.alerts.Message2;
import app.ui.Analytics;
import app.event.EventBusWrapper;
import app.settings.SettingsStore;
import app.chat.data.MessageModel;
import app.chat.data.MessageType;
import app.chat.data.SendState;
import app.ui.chat.media.listeners.EmptyLongClickListener;
import app.ui.chat.media.listeners.RetryDownloadClickListener;
import app.ui.chat.media.listeners.RetryUploadClickListener;
import app.ui.chat.media.listeners.ViewDetailsClickListener;
import app.ui.chat.media.listeners.ViewPhotoClickListener;
import app.service.connection.XmppServiceConnection;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvario.uc.R;
import com.syvario.uc.ui.widget.TextView;

import jp.wasabeef.picasso.transformations.MaskTransformation;

public class MediaBinder implements app.callback.Callback<MessageModel>, View.OnCreateContextMenuListener {

  @BindView(R.id.thumbnail) public ImageView thumbnail;
  @BindView(R.id.thumbnail_progress) public View progressSpinner;
  @BindView(R.id.error_text) public TextView errorText;

  /**
   * The thumbnail's target height in pixels. resize(0, dp144) lets Picasso scale the width to keep
   * the image's aspect ratio.
   */
  @BindDimen(R.dimen.dp_144) public int dp144;

  @BindDrawable(R.drawable.ic_refresh_white_48px) public Drawable retryError;
  @BindDrawable(R.drawable.ic_block_48dp) public Drawable notAvailableError;

  public final Activity activity;
  public final EventBusWrapper eventBus;
  public final Picasso picasso;
  public final Analytics analytics;
  public final XmppServiceConnection mediaUrlBuilder;
  /**
   * Read once from settings; it gates the Details entry in the context menu.
   */
  public final boolean detailsEnabled;

  /**
   * The last message bound. The loaders, the state logic, the context menu and the listeners all
   * read it, so onResult must run before any of them.
   */
  public MessageModel message;
  /**
   * Read by setSpinnerVisibility and by the fourth branch of updateThumbnailState; reset on every
   * bind.
   */
  public boolean loadFailed;

  public MediaBinder(View view,
                     Activity activity,
                     EventBusWrapper eventBus,
                     Picasso picasso,
                     SettingsStore settingsStore,
                     Analytics analytics,
                     XmppServiceConnection mediaUrlBuilder) {
    this.activity = activity;
    this.eventBus = eventBus;
    this.picasso = picasso;
    this.analytics = analytics;
    this.mediaUrlBuilder = mediaUrlBuilder;
    detailsEnabled = settingsStore.supportsReadReceipts();

    ButterKnife.bind(this, view);

    // notify the activity that a context menu is present for its handling
    activity.registerForContextMenu(view);
    // This binder builds the context menu itself, and registerForContextMenu lets a long press on
    // the row open it.
    view.setOnCreateContextMenuListener(this);

    // A long press on the thumbnail goes to the shared EmptyLongClickListener instance.
    thumbnail.setOnLongClickListener(EmptyLongClickListener.instance);
  }

  @Override
  public void onResult(MessageModel message) {
    this.message = message;
    // Reset before the state pass, so a view reused from another message starts with no failure
    // flag, spinner or error text.
    loadFailed = false;
    errorText.setVisibility(View.GONE);
    progressSpinner.setVisibility(View.GONE);
    thumbnail.setImageResource(R.drawable.ic_photo_96dp);
    thumbnail.setBackgroundResource(bubbleBackgroundRes());
    // The first pass assumes no load failure; the Picasso callback runs a second pass once the
    // load finishes.
    updateThumbnailState(false);

    // Unavailable media gets no load request, so the unavailable state chosen just above stays in
    // place.
    if (message.mediaRequestState != Message2.MediaRequestState.UNAVAILABLE) {
      loadThumbnail();
    }
  }

  /**
   * INCOMING_MEDIA gets the incoming bubble and every other type gets the outgoing one. The same
   * drawable serves as the view background and as the mask shape.
   */
  public final int bubbleBackgroundRes() {
    return message.getMessageType() == MessageType.INCOMING_MEDIA ? R.drawable.bubble_background_incoming_media : R.drawable.bubble_background_outgoing_media;
  }

  public final void loadThumbnail() {
    progressSpinner.setVisibility(View.VISIBLE);
    thumbnail.setBackgroundResource(bubbleBackgroundRes());
    // The thumbnail is requested by media id through an xmpp scheme URI, which the injected
    // Picasso instance must be able to resolve.
    RequestCreator requestCreator = picasso.load("xmpp://media/thumbnail?id=" + message.mediaId);
    // The mask clips the image to the bubble shape, and the placeholder shows while the load runs.
    requestCreator.transform(new MaskTransformation(activity, bubbleBackgroundRes()))
      .placeholder(R.drawable.ic_photo_96dp)
      .resize(0, dp144);

    // The callback refers back to this binder, so it acts on whatever message is bound when the
    // load completes.
    requestCreator.into(thumbnail, new Callback() {
      @Override
      public void onError(Exception e) {
        // Passes failed=true, which selects the retry-download state unless the media is
        // unavailable or an outgoing upload has failed.
        loadFailed = true;
        updateThumbnailState(true);
        thumbnail.setBackgroundResource(bubbleBackgroundRes());
      }

      @Override
      public void onSuccess() {
        loadFailed = true;
        updateThumbnailState(false);
        // The loaded image already fills the masked bubble, so the background is dropped; the
        // error path restores it.
        thumbnail.setBackgroundResource(0);
      }
    });
  }

  /**
   * Checks the branches in order and the first match wins: unavailable; failed outgoing upload;
   * failed load or retry request; sending or loadFailed false; otherwise viewable. Each branch
   * sets the click listener, spinner and error text together, so a reused view never keeps a stale
   * listener.
   */
  public final void updateThumbnailState(boolean failed) {
    // This branch sets progressSpinner directly, so the spinner hides even while loadFailed is
    // false.
    if (message.mediaRequestState == Message2.MediaRequestState.UNAVAILABLE) {
      thumbnail.setOnClickListener(null);
      progressSpinner.setVisibility(View.GONE);
      errorText.setVisibility(View.VISIBLE);
      errorText.setText(R.string.unavailable_media);
      errorText.setCompoundDrawablesWithIntrinsicBounds(null, notAvailableError, null, null);
    } else if (message.mediaSendingState == Message2.SendingState.FAILED &&
      message.getMessageType().isOutgoing()) {
      // Only outgoing messages whose media send failed offer an upload retry; a failed incoming
      // message falls through to the next check.
      thumbnail.setOnClickListener(new RetryUploadClickListener(this));
      setSpinnerVisibility(View.GONE);
      errorText.setVisibility(View.VISIBLE);
      errorText.setText(R.string.retry);
      errorText.setCompoundDrawablesWithIntrinsicBounds(null, retryError, null, null);
    } else if (failed || message.mediaRequestState == Message2.MediaRequestState.RETRY) {
      // For example, a Picasso error on a message that is neither unavailable nor a failed
      // outgoing upload lands here, and a tap retries the download.
      thumbnail.setOnClickListener(new RetryDownloadClickListener(this));
      setSpinnerVisibility(View.GONE);
      errorText.setVisibility(View.VISIBLE);
      errorText.setText(R.string.retry);
      errorText.setCompoundDrawablesWithIntrinsicBounds(null, retryError, null, null);
    } else if (message.mediaSendingState == Message2.SendingState.SENDING || !loadFailed) {
      // A tap opens the photo even while the spinner is still showing.
      thumbnail.setOnClickListener(new ViewPhotoClickListener(this));
      setSpinnerVisibility(View.VISIBLE);
      errorText.setVisibility(View.GONE);
    } else {
      // Reached only when the message is not sending and loadFailed is true; the spinner is
      // hidden.
      thumbnail.setOnClickListener(new ViewPhotoClickListener(this));
      setSpinnerVisibility(View.GONE);
      errorText.setVisibility(View.GONE);
    }
  }

  // the spinner stays visible until the thumbnail load has finished
  public final void setSpinnerVisibility(int visibility) {
    if (loadFailed) {
      progressSpinner.setVisibility(visibility);
    } else {
      progressSpinner.setVisibility(View.VISIBLE);
    }
  }

  /** Shows or hides the retry text that a failed upload or download shows over the thumbnail. */
  public final void setRetryVisible(boolean visible) {
    errorText.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  /** An upload under way (below 100 percent) shows the spinner over the thumbnail. */
  public final void setProgress(int percent) {
    progressSpinner.setVisibility(percent < 100 ? View.VISIBLE : View.GONE);
  }

  @Override
  public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    // Needs a message already bound by onResult.
    MessageType messageType = message.getMessageType();

    menu.setHeaderTitle(R.string.message_options);

    // add the Details menu option
    if (message.getSendingState() == SendState.SENT && !messageType.isPresence() && detailsEnabled) {
      // Added for sent, non-presence messages when read receipts are supported, with item id 1 and
      // order 1. The listener gets this binder so it can reach the message.
      MenuItem item = menu.add(Menu.NONE, 1, 1, R.string.chat_details_details);
      item.setOnMenuItemClickListener(new ViewDetailsClickListener(this));
    }
  }

}
