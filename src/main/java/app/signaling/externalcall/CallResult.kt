/*
 * An IQ holding the parsed status, whose child XML is just the status's toString.
 */
package app.signaling.externalcall

import app.voice.call3.JoinResult
import org.jivesoftware.smack.packet.IQ

class CallResult(val status: JoinResult) : IQ() {

    override fun getChildElementXML(): String =
        status.toString()
}
