package app.lifecycle

import android.app.Activity

/**
 * An activity lifecycle event together with the resulting app state
 */
sealed class LifecycleEvent(@JvmField val state: LifecycleState, private val activity: Activity?) {
    /**
     * The activity the event belongs to, or null if there is none
     */
    open fun getActivity(): Activity? = activity
}
