/*
 * Swipe-refresh listener that logs a RetryMessageDetails analytics event and then reruns
 * loadDetails on the fragment's presenter.
 */
package app.ui.chat.details.presenter;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvario.uc.ui.chat.details.MessageDetailsFragment;

public final class RetryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MessageDetailsFragment fragment;

    public RetryRefreshListener(MessageDetailsFragment messageDetailsFragment) {
        this.fragment = messageDetailsFragment;
    }

    @Override
    public final void onRefresh() {
        // The presenter is read from the fragment when the refresh fires, not when the listener is
        // built, so it must be assigned before the first swipe.
        MessageDetailsPresenter messageDetailsPresenter = this.fragment.presenter;
        messageDetailsPresenter.helper.logEvent("RetryMessageDetails");
        messageDetailsPresenter.loadDetails();
    }
}
