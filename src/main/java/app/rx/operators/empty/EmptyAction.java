/*
 * Action that does nothing, shared through one static instance.
 */
package app.rx.operators.empty;

import io.reactivex.rxjava3.functions.Action;

public final class EmptyAction implements Action {
    public static final EmptyAction INSTANCE = new EmptyAction();

    @Override
    public final void run() {
    }
}
