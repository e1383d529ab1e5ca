package app.coverage.iq

import org.jivesoftware.smack.packet.IQ

/**
 * These are the possible results of an IQ response coming from the coverage servicce. Each is
 * mapped specifically on the result.
 */
sealed class CoverageIqResult : IQ() {

    /**
     * Each result carries only the fields the provider requires for that type.
     */
    class RequestorConflict(
        val coverageId : String,
        val startTime: String,
        val stopTime: String
    ) : CoverageIqResult()

    class Create(
        val coverageId : String,
        val startTime: String,
        val stopTime: String,
        val requestee : String
    ) : CoverageIqResult()

    class Resume(
        val coverageId : String
    ) : CoverageIqResult()

    /**
     * coverageId is a plain parameter, not a property, so it is not readable after construction
     * for Cancel, Accept and Decline.
     */
    class Cancel(
        coverageId : String
    ) : CoverageIqResult()

    class Accept(
        coverageId : String
    ) : CoverageIqResult()

    class Decline(
        coverageId : String
    ) : CoverageIqResult()


    /**
     * Results are only received and parsed, so they have no child XML to write.
     */
    override fun getChildElementXML(): String? {
        return null
    }

}
