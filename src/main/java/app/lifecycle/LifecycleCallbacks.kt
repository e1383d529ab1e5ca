/*
 * Counts resumed activities on the shared tracker and turns that count into app-level foreground
 * and background changes. Each pause or resume publishes a per-activity event at once. A pause
 * that drops the count to zero starts a 700 ms main-thread check, and the app is marked
 * backgrounded only if no activity resumed in that time. A resume that lifts the count to one
 * while not foreground marks the app foreground and starts device sampling every minute. The other
 * callbacks do nothing.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.device.network.DeviceSampler
import app.device.network.MonitorErrorHandler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class LifecycleCallbacks(val tracker: LifecycleTracker) : Application.ActivityLifecycleCallbacks {
    override fun onActivityPaused(activity: Activity) {
        // The count is lowered before it is read below, so it already reflects this pause.
        tracker.activityCount--
        tracker.activityLifecycleEventPublisher.onNext(BackgroundedEvent())
        val count = tracker.activityCount
        if (count == 0) {
            // Cancels any earlier check so only one timer is pending.
            tracker.pendingBackgroundCheck.dispose()
            // The delay lets a switch between activities pass without a background change. For
            // example, a pause followed by a resume 200 ms later finds foreground still true and
            // skips the resume branch. The timer then sees a count of 1 and does nothing.
            tracker.pendingBackgroundCheck = Completable.timer(700, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe(object : Action {
                        @Throws(Exception::class)
                        override fun run() {
                            // The count is read again because activities may have resumed after
                            // the timer was scheduled.
                            if (tracker.activityCount == 0) {
                                //No activities have been resumed throughout the check
                                tracker.foreground = false
                                tracker.log.info("LifecycleService", "[OS Activity] [AppBackgrounded]")
                                tracker.internalEventPublisher.onNext(BackgroundedEvent())
                                // Stops the per-minute sampling that started when the app came to
                                // the foreground.
                                tracker.deviceMonitorService.samplingDisposable.dispose()
                            }
                        }
                    }, object : Consumer<Throwable> {
                        @Throws(Exception::class)
                        override fun accept(e: Throwable) {
                            tracker.log.error("LifecycleService", "Error", e)
                        }
                    })
        } else if (count < 0) {
            //Ensure we never have a negative paused activity count
            tracker.log.warn("LifecycleService", "Invalid activity pause count " + tracker.activityCount)
            // A pause without a matching resume would leave the count at -1. Resetting it lets the
            // next resume reach 1 and foreground the app.
            tracker.activityCount = 0
        }
    }

    override fun onActivityResumed(activity: Activity) {
        tracker.activityCount++
        tracker.activityLifecycleEventPublisher.onNext(ForegroundEvent(activity))
        //Testing if not already in the foreground
        if (tracker.activityCount == 1 && !tracker.foreground) {
            //App has been foregrounded
            tracker.pendingBackgroundCheck.dispose()
            // Only the first resume after a completed background check gets here. Setting the flag
            // stops later resumes from starting a second sampling stream.
            tracker.foreground = true
            tracker.log.info("LifecycleService", "[OS Activity] [AppForegrounded]")
            tracker.internalEventPublisher.onNext(ForegroundEvent(activity))
            val monitor = tracker.deviceMonitorService
            monitor.samplingDisposable = Disposable.disposed()
            //Start collecting right away and then every minute
            monitor.samplingDisposable = Observable.interval(0L, 1L, TimeUnit.MINUTES)
                    .subscribeOn(Schedulers.io())
                    .subscribe(DeviceSampler<Long>(monitor), MonitorErrorHandler<Throwable>(monitor))
        }
    }

    /**
     * The remaining callbacks are not used for tracking.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }
}
