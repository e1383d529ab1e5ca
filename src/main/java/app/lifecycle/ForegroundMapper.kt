/*
 * Maps a lifecycle event to true only when its state is foregrounded.
 */
package app.lifecycle

import io.reactivex.rxjava3.functions.Function

object ForegroundMapper : Function<LifecycleEvent, Boolean> {
    override fun apply(t: LifecycleEvent) = when (t.state) {
        LifecycleState.FOREGROUNDED -> true
        else -> false
    }
}
