/*
 * Returns the current time minus the call's start time in milliseconds, as an untyped value.
 */
package app.call.inprogress

import java.util.Calendar
import java.util.concurrent.Callable

class ElapsedTimeCallable<V>(val timer: CallTimer) : Callable<Any> {
    override fun call(): Any {

        return Calendar.getInstance().time.time - timer.call.startTime.time

    }
}
