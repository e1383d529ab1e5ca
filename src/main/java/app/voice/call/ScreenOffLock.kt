/*
 * Holds a proximity screen-off wake lock while the call list reports a non-cellular call.
 * observeCalls reacts only to changes in that presence. The first false releases and drops the
 * lock and also disposes the subscription, so observeCalls must be called again to resume
 * watching. Creating and releasing the lock are synchronized on the instance.
 */
package app.voice.call

import android.os.PowerManager
import app.log.Logger2
import app.voice.call3.VoiceCurrentCallList

open class ScreenOffLock constructor(
    val callList: VoiceCurrentCallList,
    val powerManager: PowerManager,
    val log: Logger2
) {

    private var callSubscription = io.reactivex.rxjava3.disposables.Disposable.disposed()
    private var wakeLock: PowerManager.WakeLock? = null

    open fun observeCalls() {
        // Disposing any earlier subscription keeps a repeated observeCalls from leaving two
        // active.
        callSubscription.dispose()
        callSubscription = callList.observeNonCellularPresence()
            .distinctUntilChanged()
            .subscribe(io.reactivex.rxjava3.functions.Consumer<Boolean?> { hasCall ->
                if (hasCall!!) {
                    synchronized(this@ScreenOffLock) {
                        if (wakeLock == null) {
                            wakeLock = powerManager.newWakeLock(
                                PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK,
                                "Lumen:Contoso Screen Off Lock"
                            )
                        }
                        if (!wakeLock!!.isHeld) {
                            wakeLock!!.acquire()
                        }
                    }
                } else {
                    synchronized(this@ScreenOffLock) {
                        if (wakeLock != null) {
                            if (wakeLock!!.isHeld) {
                                wakeLock!!.release(1)
                            }
                            // Dropping the reference makes the next call-present event build a new
                            // lock.
                            wakeLock = null
                        }
                        callSubscription.dispose()
                    }
                }
            }, io.reactivex.rxjava3.functions.Consumer<Throwable> { t: Throwable? ->
                log.error(
                    "ScreenOffService",
                    "Failed to monitor voice call list for screen off lock",
                    t
                )
            })
    }
}
