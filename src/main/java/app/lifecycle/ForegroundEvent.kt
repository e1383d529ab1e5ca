/*
 * Foregrounded lifecycle event tied to the resumed activity. Equality and hashing use only that
 * activity, so two events for the same activity compare equal.
 */
package app.lifecycle

import android.app.Activity

/**
 * Emitted when an activity is resumed or the app becomes foregrounded.
 */
class ForegroundEvent(val hostActivity: Activity) : LifecycleEvent(LifecycleState.FOREGROUNDED, hostActivity) {

    /**
     * Returns the stored activity as non-null, narrowing the base type.
     */
    override fun getActivity(): Activity = hostActivity

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ForegroundEvent) return false

        if (hostActivity != other.hostActivity) return false

        return true
    }

    override fun hashCode(): Int {
        return hostActivity.hashCode()
    }

    override fun toString(): String {
        return "ForegroundLifecycleEvent(activity=$hostActivity)"
    }

}
