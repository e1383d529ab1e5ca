/*
 * Serializes a coverage request into the child XML of an IQ. The constructor fixes the IQ type,
 * and getChildElementXML writes a coverage element carrying the namespace and the CoverageType
 * value. Inside it, coverage-id is always written, while the time pair and requestee appear only
 * when given.
 */
package app.coverage.iq

import app.util.zipTwoAndMap
import y1.c.a.e1.q
import org.jivesoftware.smack.packet.IQ

/**
 * The IQ sent to the server that contains coverage request information.
 */
 class CoverageIq(
    iQType: IQ.Type,
     private val coverageType : CoverageType,
     private val coverageId : String,
    private val startTime: String? = null,
    private val stopTime: String? = null,
    private val requestee: String? = null
) : IQ() {

    init {
        // The caller picks the IQ type: the service sends GET for a conflict check and SET for
        // create or resume, so one class serves every coverage request.
        type = iQType
    }

    override fun getChildElementXML(): String {
        return q().apply {
            halfOpenElement("coverage")
                attribute("xmlns", "syvario:iq:coverage:1.0")
                // The interpolation goes through CoverageType.toString, which returns the wire
                // value, so CREATE_COVERAGE writes type="create" rather than the enum name.
                attribute("type", "${coverageType}")
            rightAngleBracket()

            // Each child is built separately and appended as text while the coverage element is
            // still open, so it lands inside it.
            this@apply.append(q().apply {
                halfOpenElement("coverage-id")
                    rightAngleBracket()
                    append(coverageId)
                    closeElement("coverage-id")
            }.toString())

            // start and stop time are only written when both are present
            startTime.zipTwoAndMap(stopTime) { start, stop ->
                this@apply.append(q().apply {
                    halfOpenElement("start-time")
                        rightAngleBracket()
                        append(start)
                        closeElement("start-time")
                }.toString())

                this@apply.append(q().apply {
                    halfOpenElement("stop-time")
                        rightAngleBracket()
                        append(stop)
                        closeElement("stop-time")
                }.toString())

                this@apply
            }

            // A null requestee leaves the element out; createIq in the service omits requestee
            // when the argument is null or empty.
            requestee?.let {
                this@apply.append(q().apply {
                    halfOpenElement("requestee")
                        rightAngleBracket()
                        append(it)
                        closeElement("requestee")
                }.toString())
            }

            closeElement("coverage")
        }.toString()
    }
}
