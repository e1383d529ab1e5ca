package app.clientlog

import org.jivesoftware.smack.packet.IQ

/**
 * ClientLog iq response
 *
 *
 *     <iq id='12345' to='server.example' type='result'>
 *         <query xmlns='syvario:iq:client-log'/>
 *     </iq>
 */


 class ClientLogResult (to: String?, from: String?) : ClientLogQuery() {

    init {
            // Marked as a result reply; the body is the empty client-log query.
            type = IQ.Type.RESULT
            this.to = to
            packetID = from
    }

}
