package app.callforwarding.ui;

/*
Empty type provided to CallForwardingAdapter through the dependency graph.
 */
public final class ForwardingModel {
    //no-op
}
