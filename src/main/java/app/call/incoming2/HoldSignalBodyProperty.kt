package app.call.incoming2

import com.syvario.uc.core.signaling.signals.hold.HoldSignal

/**
 * Reference to the holdSignalBody property of a HoldSignal.
 */
val holdSignalBodyProperty = HoldSignal::holdSignalBody
