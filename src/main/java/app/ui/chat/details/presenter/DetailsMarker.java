/*
 * Declares DetailsMarker, an empty interface with no methods to implement.
 */
package app.ui.chat.details.presenter;

public interface DetailsMarker {
}
