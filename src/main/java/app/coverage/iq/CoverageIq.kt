package app.coverage.iq

import app.util.zipTwoAndMap
import y1.c.a.e1.q
import y1.c.a.x0.g

/**
 * The IQ sent to the server that contains coverage request information.
 */
 class CoverageIq(
    iQType: g.c,
     private val coverageType : CoverageType,
     private val coverageId : String,
    private val startTime: String? = null,
    private val stopTime: String? = null,
    private val requestee: String? = null
) : g() {

    /**
     * The IQ type is set by the base class field rather than a constructor argument, so it must be
     * assigned here.
     */
    init {
        j_2 = iQType
    }

    /**
     * Builds the child XML for the coverage element; the type attribute comes from
     * CoverageType.toString, which returns the wire value, not the enum name.
     */
    override fun i(): String {
        return q().apply {
            g("coverage")
                b("xmlns", "syvario:iq:coverage:1.0")
                b("type", "${coverageType}")
            i()

            // Each child element is built separately and appended raw to the parent buffer before
            // the closing tag.
            this@apply.b.a(q().apply {
                g("coverage-id")
                    i()
                    a(coverageId)
                    c("coverage-id")
            }.toString())

            // start and stop time are only written when both are present
            zipTwoAndMap(startTime, stopTime) { start, stop ->
                this@apply.b.a(q().apply {
                    g("start-time")
                        i()
                        a(start)
                        c("start-time")
                }.toString())

                this@apply.b.a(q().apply {
                    g("stop-time")
                        i()
                        a(stop)
                        c("stop-time")
                }.toString())

                this@apply
            }

            // Written only when present; createIq passes null for an empty requestee.
            requestee?.let {
                this@apply.b.a(q().apply {
                    g("requestee")
                        i()
                        a(it)
                        c("requestee")
                }.toString())
            }

            // Must come last so every appended child sits inside the coverage element.
            c("coverage")
        }.toString()
    }
}
