/*
 * Callbacks the presenter uses to show loading, the loaded details text and the reconnecting
 * state.
 */
package app.ui.chat.details.presenter;

public interface MessageDetailsView {
    void showProgress();

    void showConnected(String details);

    void showReconnecting();
}
