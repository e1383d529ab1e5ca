package app.callforwarding.ui;

/**
 * Makes the separator rows of CallForwardingAdapter.
 */
public final class ServiceHelper {
    public CallForwardingViewHolder2 create(android.view.View containerView) {
        return new CallForwardingViewHolder2(containerView);
    }
}
