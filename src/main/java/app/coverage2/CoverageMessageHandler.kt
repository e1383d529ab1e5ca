/*
 * Handles only send_coverage messages; others fall through untouched. It reads the id and response
 * from a CoverageMessage and logs and stops on an empty id. Otherwise it builds a SET CoverageIq
 * whose CoverageType matches the response and passes it, with true, to the helper's
 * xmppConnection.o. NONE builds no IQ.
 */
package app.coverage2

import android.os.Message
import app.coverage.iq.CoverageIq
import app.coverage.iq.CoverageType
import app.coverage2.CoverageMessage.CoverageResponse
import app.handlers.MessageHandler
import app.util.sentinel
import com.syvario.uc.R

class CoverageMessageHandler(private val coverageServiceHelper: CoverageServiceHelper) : MessageHandler {

    override fun handleMessage(message: Message) {
        when (message.what) {
            R.id.send_coverage -> {
                with(coverageServiceHelper) {
                    val coverageMessage = CoverageMessage(message)
                    val iqType = org.jivesoftware.smack.packet.IQ.Type.SET
                    val id = coverageMessage.getId()
                    // Throws for a stored response matching no CoverageResponse word, before the
                    // id check runs.
                    val responseType = coverageMessage.getResponseType()

                    if (id.isEmpty()) {
                        log.debug("CoverageServiceHelper", "Coverage Id cannot be empty!!")
                        // with is inline, so this return leaves handleMessage itself and no IQ is
                        // built.
                        return
                    }

                    when (responseType) {
                        CoverageResponse.ACCEPT -> xmppConnection.o(
                            CoverageIq(
                                iqType, CoverageType.ACCEPT_COVERAGE, id
                            ), true
                        )
                        CoverageResponse.DECLINE -> xmppConnection.o(
                            CoverageIq(
                                iqType, CoverageType.DECLINE_COVERAGE, id
                            ), true
                        )
                        CoverageResponse.RESUME -> xmppConnection.o(
                            CoverageIq(
                                iqType, CoverageType.RESUME_COVERAGE, id
                            ), true
                        )
                        CoverageResponse.CANCEL -> xmppConnection.o(
                            CoverageIq(
                                iqType, CoverageType.CANCEL_COVERAGE, id
                            ), true
                        )
                        // NONE builds and passes no IQ.
                        CoverageResponse.NONE -> sentinel
                    }
                }
            }
        }
    }
}
