package app.callforwarding.ui;

/**
 * Makes the "forward when" header rows of CallForwardingAdapter.
 */
public final class ForwardingRules {
    public ForwardWhenHeaderViewHolder create(android.view.View containerView) {
        return new ForwardWhenHeaderViewHolder(containerView);
    }
}
