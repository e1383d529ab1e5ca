package app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.format.DateFormat
import app.device.config.EngageBroadcastManager
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Tells when the clock, the date or the time zone changes, so that shown times are formatted
 * again, and whether the user reads times in 24-hour format.
 */
class TimeChangeReceiver(
    private val context: Context,
    broadcastManager: EngageBroadcastManager
) : BroadcastReceiver() {

    /** Emits each time-related broadcast as it arrives. */
    val subject: PublishSubject<Intent> = PublishSubject.create()

    init {
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_TIME_CHANGED)
        filter.addAction(Intent.ACTION_DATE_CHANGED)
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED)
        broadcastManager.registerReceiver(this, filter)
    }

    override fun onReceive(context: Context, intent: Intent) {
        subject.onNext(intent)
    }

    fun is24HourFormat(): Boolean = DateFormat.is24HourFormat(context)
}
