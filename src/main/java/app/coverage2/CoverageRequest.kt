package app.coverage2

import y1.c.a.e1.q
import y1.c.a.x0.l

/**
 * Start and end times are carried as received strings with no parsing or checking.
 */
internal class CoverageRequest(
    private val requester: CoverageEntity,
    private val collaborator: CoverageEntity,
    private val startTime: String,
    private val endTime: String
) : l {

    override fun c(): String {
        val builder = q(this)
        builder.d()
        return builder.toString()
    }

    override fun a(): String {
        return TAG
    }

    override fun b(): String {
        return NS
    }

    companion object {
        /**
         * Namespace and element name that identify this extension on the wire.
         */
        private const val NS = "vcra:coverage:1.0"
        private const val TAG = "coverage"
    }
}
