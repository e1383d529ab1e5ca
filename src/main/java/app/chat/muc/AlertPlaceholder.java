/*
 * Empty class with no fields or methods, so every instance is interchangeable.
 */
package app.chat.muc;

public class AlertPlaceholder {
}
