package unnamed;

import app.genie.GeniePresenterImpl;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Logs an error of the Genie menu's streams: mode 0 for the voice status, mode 1 for incoming
 * calls.
 */
public final class ErrorLogConsumer implements Consumer<Throwable> {
    public final int mode;
    public final Object owner;

    public ErrorLogConsumer(int i, Object obj) {
        this.mode = i;
        this.owner = obj;
    }

    @Override
    public final void accept(Throwable throwable) {
        GeniePresenterImpl presenter = (GeniePresenterImpl) this.owner;
        switch (this.mode) {
            case 0:
                presenter.getLog().error("GenieMenuPresenter", "Error observing the voice status", throwable);
                return;
            case 1:
                presenter.getLog().error("GenieMenuPresenter", "Error observing incoming calls", throwable);
                return;
            default:
                throw new IllegalArgumentException("Unknown mode " + this.mode);
        }
    }
}
