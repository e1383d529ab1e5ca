package app.callforwarding.ui;

/**
 * Makes the "forward to" header rows of CallForwardingAdapter.
 */
public final class ForwardingModel {
    public CallForwardingViewHolder create(android.view.View containerView) {
        return new CallForwardingViewHolder(containerView);
    }
}
