package app.genie;

/**
 * Logs errors from the header style stream under the GENIE_MENU_FRAGMENT tag.
 */
public final class HeaderStyleErrorConsumer implements q1.a.h.e.f {
    public final GenieMenuFragment fragment;

    public HeaderStyleErrorConsumer(GenieMenuFragment genieMenuFragment) {
        this.fragment = genieMenuFragment;
    }

    @Override // q1.a.h.e.f
    public final void accept(Object obj) {
        GenieMenuFragment genieMenuFragment = this.fragment;
        genieMenuFragment.callManager.error("GENIE_MENU_FRAGMENT", "Header Style Error", (Throwable) obj);
    }
}
