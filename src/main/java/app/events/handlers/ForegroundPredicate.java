/*
 * Passes only lifecycle events whose state is FOREGROUNDED and filters out every other state;
 * INSTANCE is a stateless shared singleton that serves all callers.
 */
package app.events.handlers;

import app.lifecycle.LifecycleEvent;
import app.lifecycle.LifecycleState;

import com.syvario.uc.core.app.CoreApplication;

import io.reactivex.rxjava3.functions.Predicate;

public final class ForegroundPredicate implements Predicate {
    public static final ForegroundPredicate INSTANCE = new ForegroundPredicate();

    @Override // io.reactivex.rxjava3.functions.Predicate
    public final boolean test(Object obj) {
        CoreApplication coreApplication = CoreApplication.instance;
        return ((LifecycleEvent) obj).state == LifecycleState.FOREGROUNDED;
    }
}
