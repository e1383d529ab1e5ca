package app.coverage

import app.coverage.iq.CoverageIqResult
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * Maps a create result to its details when the type is RESULT, otherwise to
 * IdleDetails; it never emits an error.
 */
object SessionStateMapper : Function<CoverageIqResult.Create, Single<CoverageDetails>> {
    override fun apply(input: CoverageIqResult.Create): Single<CoverageDetails> {
        return if (input.type == org.jivesoftware.smack.packet.IQ.Type.RESULT) {
            Single.just(CoverageDetails.CreateCoverageDetails(input.coverageId, input.startTime, input.stopTime, input.requestee))
        } else Single.just(CoverageDetails.IdleDetails)
    }
}
