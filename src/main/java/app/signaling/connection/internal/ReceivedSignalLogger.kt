/*
 * Logs every incoming signal in the same shape as the SENT line written by
 * ByteSignalingConnection.sendSignal: tracking number, type name and the full Formatter dump,
 * under the same tag. Registered as a SignalListener, it sees each signal that
 * DatagramSignalDecoder parses successfully.
 */
package app.signaling.connection.internal

import app.signaling.connection.SignalListener
import com.syvario.uc.core.signaling.signals.Signal

internal class ReceivedSignalLogger(private val connection: ByteSignalingConnection) : SignalListener {

    override fun onSignal(signal: Signal) {
        // With flagOne off the signal is neither formatted nor logged.
        if (connection.build.flagOne) {
            val typeString =
                "[${signal.staticHeader.trackingNumber}] " +
                    ByteSignalingConnection.FORMATTER.typeName(
                        signal.staticHeader.sequence
                    )
            val signalString =
                ByteSignalingConnection.FORMATTER.format(
                    ByteSignalingConnection.FORMATTER,
                    signal
                )
            connection.log.info(
                "ToByteSignalingConnection",
                "RECEIVED: $typeString $signalString"
            )
        }
    }

}
