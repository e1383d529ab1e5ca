/*
 * Empty marker interface; the dialog stores its listener under this type.
 */
package app.audio.menu;

public interface AudioPathCallback {
}
