/*
 * Wires the message details layout to MessageDetailsFragment. Three required views go into the
 * fragment's fields, and four views get listeners that read target.presenter when the event
 * happens, so the presenter must exist before any click. The cancel button and the
 * message_details_fragment view both log "CancelMessageDetails" and post a
 * DismissMessageDetailsEvent. Try again logs "RetryMessageDetails" and reloads, and the details
 * view swallows touches. The view references are kept so that unbind can detach their listeners.
 */
package com.syvario.uc.ui.chat.details;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.chat.details.presenter.MessageDetailsPresenter;
import app.messages.event.DismissMessageDetailsEvent;

import butterknife.Unbinder;

import com.syvario.uc.R;
import com.syvario.uc.ui.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the fragment's views and click handlers; unbind() undoes both.
 */
public class MessageDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  public MessageDetailsFragment target;

  public View cancelButton;
  public View detailsFragmentView;
  public View tryAgainButton;
  public View detailsView;

  @SuppressLint("ClickableViewAccessibility")
  public MessageDetailsFragment_ViewBinding(final MessageDetailsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and castView throws when the
    // view is not of the given class. The quoted text names the field in that error.
    target.refreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.refresh, "field 'refreshLayout'"), R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.content = Utils.castView(Utils.findRequiredView(source, R.id.content, "field 'content'"), R.id.content, "field 'content'", TextView.class);
    target.errorContainer = Utils.castView(Utils.findRequiredView(source, R.id.error_container, "field 'errorContainer'"), R.id.error_container, "field 'errorContainer'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onCancelClicked'");
    cancelButton = view;
    // The debouncing listener drops a click that arrives right after one has just been handled, so
    // a double tap posts only one dismissal.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        MessageDetailsPresenter presenter = target.presenter;
        presenter.helper.logEvent("CancelMessageDetails");
        presenter.eventBus.post(new DismissMessageDetailsEvent());
      }
    });
    // Tapping the message_details_fragment view dismisses the screen in the same way as the cancel
    // button.
    view = Utils.findRequiredView(source, R.id.message_details_fragment, "method 'onCancelClicked'");
    detailsFragmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        MessageDetailsPresenter presenter = target.presenter;
        presenter.helper.logEvent("CancelMessageDetails");
        presenter.eventBus.post(new DismissMessageDetailsEvent());
      }
    });
    view = Utils.findRequiredView(source, R.id.try_again, "method 'onTryAgainClicked'");
    tryAgainButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        MessageDetailsPresenter presenter = target.presenter;
        presenter.helper.logEvent("RetryMessageDetails");
        // Retry reruns the presenter's load directly and does not dismiss the screen.
        presenter.loadDetails();
      }
    });
    view = Utils.findRequiredView(source, R.id.message_details, "method 'onDetailsTouched'");
    detailsView = view;
    // Touches on the details themselves are consumed so they don't reach the cancel area.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View p0, MotionEvent p1) {
        return true;
      }
    });
  }

  @Override
  public void unbind() {
    MessageDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.content = null;
    target.errorContainer = null;

    // Each anonymous listener captures the fragment, so removing it drops that reference along
    // with the view reference.
    cancelButton.setOnClickListener(null);
    cancelButton = null;
    detailsFragmentView.setOnClickListener(null);
    detailsFragmentView = null;
    tryAgainButton.setOnClickListener(null);
    tryAgainButton = null;
    detailsView.setOnTouchListener(null);
    detailsView = null;
  }
}
