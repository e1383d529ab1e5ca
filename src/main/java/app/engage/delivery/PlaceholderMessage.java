/*
 * An empty class with no fields or methods of its own.
 */
package app.engage.delivery;

public class PlaceholderMessage {
}
