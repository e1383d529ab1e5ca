package com.syvario.uc.core.signaling.signals.ack

import com.syvario.uc.core.signaling.signals.Signal

/**
 * An ack is always built with signal type 0 and takes its identity from the acknowledged signal,
 * not from its own defaults.
 */
data class AckSignal(private val msg: Signal) :
    Signal(0) {
    init {
        // Carry the acknowledged signal's tracking number and header text over to the ack
        staticHeader.trackingNumber = msg.staticHeader.trackingNumber
        dynamicHeader.text = msg.dynamicHeader.text
    }
}
