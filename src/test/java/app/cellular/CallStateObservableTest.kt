/*
 * Feeds PHONE_STATE broadcasts with a state extra to a CallStateObservable over a CallStateSource
 * and records what it emits through RxJava's test observer. Each broadcast is followed by idling
 * the main looper, where Robolectric delivers it to registered receivers. The first test traces
 * the mapping of each state, including one the source does not know. The second checks that no
 * broadcast reaches the stream after disposal.
 */
package app.cellular

import android.content.Intent
import android.telephony.TelephonyManager
import io.reactivex.rxjava3.core.Observable
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/** Cellular call state from PHONE_STATE broadcasts, which the dialer and the voice status watch. */
@RunWith(RobolectricTestRunner::class)
class CallStateObservableTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun phoneState(state: String) {
        context.sendBroadcast(Intent("android.intent.action.PHONE_STATE").putExtra("state", state))
        // Without idling, the receiver would not run before the assertions.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun startsIdleAndFollowsTheBroadcasts() {
        val states = Observable.create(CallStateObservable<Any>(CallStateSource(context))).test()
        phoneState(TelephonyManager.EXTRA_STATE_RINGING)
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK)
        // A state string that matches none of TelephonyManager's constants.
        phoneState("unknown")
        phoneState(TelephonyManager.EXTRA_STATE_IDLE)
        // Four broadcasts give four values. IDLE comes on subscription, OFFHOOK maps to ANSWERED,
        // the unknown string emits nothing, and the final IDLE completes the list.
        states.assertValues(CallStateSource.CallState.IDLE, CallStateSource.CallState.RINGING,
            CallStateSource.CallState.ANSWERED, CallStateSource.CallState.IDLE)
    }

    @Test
    fun disposingUnregistersTheReceiver() {
        val states = Observable.create(CallStateObservable<Any>(CallStateSource(context))).test()
        states.dispose()
        phoneState(TelephonyManager.EXTRA_STATE_RINGING)
        // Only the value emitted on subscription remains; the ringing broadcast sent after dispose
        // adds nothing.
        states.assertValues(CallStateSource.CallState.IDLE)
    }
}
