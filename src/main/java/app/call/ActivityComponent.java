package app.call;

import app.coverage.CoverageSelectionState;
import app.coverage.CoverageViewCallbacks;
import javax.inject.Provider;

/**
 * The graphs that the application graph builds for a screen; each nested graph holds what its
 * screen reads.
 */
public interface ActivityComponent {

    /** The custom day/time coverage picker's graph: its presenter and the selection state it shares with the wheels. */
    final class CallActivityComponent implements ActivityComponent {
        public final Provider<CoverageViewCallbacks> activityModel;
        public final Provider<CoverageSelectionState> activityState;

        public CallActivityComponent(Provider<CoverageViewCallbacks> activityModel, Provider<CoverageSelectionState> activityState) {
            this.activityModel = activityModel;
            this.activityState = activityState;
        }
    }

    /** The alert-complete dialog's graph: its presenter, and the application graph it runs on (context()). */
    final class MessageComponent implements ActivityComponent, alert.complete.dialog.ViewComponent {
        public final AppComponent2 appComponent;
        public final Provider<alert.complete.dialog.AlertCompletePresenter> dialogFactory;

        public MessageComponent(AppComponent2 appComponent, Provider<alert.complete.dialog.AlertCompletePresenter> dialogFactory) {
            this.appComponent = appComponent;
            this.dialogFactory = dialogFactory;
        }

        public AppComponent2 context() {
            return appComponent;
        }
    }
}
