/*
 * Runs a directory action from the action bar as a no-argument Kotlin function that returns Unit.
 * Kinds 0 and 1 close the bar's popup with the action's enabled flag and then report the action's
 * type and enabled flag to the bar's listener. Kind 2 only reports and leaves the popup as it is.
 * The report is skipped when the bar has no listener.
 */
package unnamed;

import app.directory2.actions.ActionListener;
import app.directory2.action.DirectoryAction;
import com.syvario.uc.directory.components.DirectoryActionBar;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DirectoryActionNotifier extends Lambda<Unit> implements Function0<Unit> {
    public final int kind;
    public final Object action;
    public final Object actionBar;

    public DirectoryActionNotifier(int kind, Object action, Object actionBar) {
        // The 0 passed to Lambda is the function's arity, which matches Function0.
        super(0);
        this.kind = kind;
        this.action = action;
        this.actionBar = actionBar;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        // Unit.INSTANCE is returned by every kind that completes.
        Unit unit = Unit.INSTANCE;
        int i = this.kind;
        if (i != 0) {
            // Kinds 0 and 1 run identical steps, closing the popup before the listener is called.
            // Kind 2 skips closePopup, and any other kind reaches throw null.
            if (i != 1) {
                if (i == 2) {
                    ActionListener actionListener = ((DirectoryActionBar) this.actionBar).getActionListener();
                    if (actionListener != null) {
                        DirectoryAction directoryAction = (DirectoryAction) this.action;
                        actionListener.onDirectoryAction(directoryAction.getType(), directoryAction.getEnabled());
                    }
                } else {
                    throw null;
                }
            } else {
                ((DirectoryActionBar) this.actionBar).closePopup(((DirectoryAction) this.action).getEnabled());
                ActionListener actionListener2 = ((DirectoryActionBar) this.actionBar).getActionListener();
                if (actionListener2 != null) {
                    DirectoryAction directoryAction2 = (DirectoryAction) this.action;
                    actionListener2.onDirectoryAction(directoryAction2.getType(), directoryAction2.getEnabled());
                }
            }
        } else {
            ((DirectoryActionBar) this.actionBar).closePopup(((DirectoryAction) this.action).getEnabled());
            ActionListener actionListener3 = ((DirectoryActionBar) this.actionBar).getActionListener();
            if (actionListener3 != null) {
                DirectoryAction directoryAction3 = (DirectoryAction) this.action;
                actionListener3.onDirectoryAction(directoryAction3.getType(), directoryAction3.getEnabled());
            }
        }
        return unit;
    }
}
