/*
 * Builds a Signal with code 19 whose body carries apmac and optional apname.
 */
package com.syvario.uc.core.signaling.signals.aplocation

import com.syvario.uc.core.signaling.signals.Signal

data class ApLocationSignal(val apmac: String, val apname: String?) :
    Signal(19, body = ApLocationSignalBody(apmac ,apname))
