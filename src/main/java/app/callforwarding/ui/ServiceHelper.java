package app.callforwarding.ui;

/**
 * Empty marker type supplied to CallForwardingAdapter.
 */
public final class ServiceHelper {
    //no-op
}
