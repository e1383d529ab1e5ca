/*
 * Error callback for the headerStyle subscription in GenieMenuFragment; it logs the throwable
 * under the GENIE_MENU_FRAGMENT tag. After an error, that stream emits nothing more until the next
 * onResume subscribes again.
 */
package app.genie;

public final class HeaderStyleErrorConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final GenieMenuFragment fragment;

    public HeaderStyleErrorConsumer(GenieMenuFragment genieMenuFragment) {
        this.fragment = genieMenuFragment;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        GenieMenuFragment genieMenuFragment = this.fragment;
        genieMenuFragment.callManager.error("GENIE_MENU_FRAGMENT", "Header Style Error", (Throwable) obj);
    }
}
