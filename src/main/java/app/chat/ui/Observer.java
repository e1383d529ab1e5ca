/*
 * Callback interface whose onChanged() carries no arguments about what changed.
 */
package app.chat.ui;

public interface Observer {
    void onChanged();
}
