/*
 * An empty class with no state, built by PlaceholderFactory.
 */
package app.conversation;

public class PlaceholderHolder {}
