package app.sessiontimeout

import android.app.Activity
import app.sessiontimeout.SessionTimeoutChecker.SessionTimeoutArgument
import io.reactivex.rxjava3.functions.Predicate
import java.lang.ref.WeakReference

/**
 * Watches the screens that the session timeout would lock: lets a lifecycle event through only when
 * its activity is not one that must stay reachable while the session is locked (NonAuthActivityFilter).
 */
class SessionTimeoutActivityWatcher : Predicate<SessionTimeoutArgument> {
    /** A screen's event; the reference does not keep the activity alive. */
    class ActivityEvent(val activityRef: WeakReference<Activity>)

    private val nonAuthActivityFilter = NonAuthActivityFilter<ActivityEvent>(this)

    override fun test(t: SessionTimeoutArgument): Boolean =
            nonAuthActivityFilter.test(ActivityEvent(WeakReference(t.event.getActivity())))
}
