/*
 * Calls CumulativeStatusCalculator.calculate with the receipt stages seen so far, the message's
 * sending state, a second nullable sending state and a recipient count, and checks the
 * ReadReceiptState it reduces them to.
 */
package app.receipt

import app.alerts.Message2.SendingState
import org.junit.Assert.assertEquals
import org.junit.Test

/** The furthest stage reached by the recipients decides the state of an outgoing message. */
class CumulativeStatusCalculatorTest {

    private val calculator = CumulativeStatusCalculator()

    @Test
    fun furthestStageByAllOrSome() {
        val received = ReceiptStage.RECEIVED
        val displayed = ReceiptStage.DISPLAYED
        // With two recipients: no stages stays SENT, and two RECEIVED are delivered to all. One
        // DISPLAYED among them is read by some, and two DISPLAYED are read by all.
        assertEquals(ReadReceiptState.SENT, calculator.calculate(emptyList(), SendingState.SENT, null, 2))
        assertEquals(ReadReceiptState.DELIVERED_TO_ALL, calculator.calculate(listOf(received, received), SendingState.SENT, null, 2))
        assertEquals(ReadReceiptState.READ_BY_SOME, calculator.calculate(listOf(received, received, displayed), SendingState.SENT, null, 2))
        assertEquals(ReadReceiptState.READ_BY_ALL, calculator.calculate(listOf(displayed, displayed), SendingState.SENT, null, 2))
    }

    @Test
    fun unsentMessageKeepsItsSendingState() {
        // FAILED as the sending state wins over a DISPLAYED stage, and a non-null SENDING in the
        // third argument wins over SENT when there are no stages.
        assertEquals(ReadReceiptState.FAILED, calculator.calculate(listOf(ReceiptStage.DISPLAYED), SendingState.FAILED, null, 1))
        assertEquals(ReadReceiptState.SENDING, calculator.calculate(emptyList(), SendingState.SENT, SendingState.SENDING, 1))
    }
}
