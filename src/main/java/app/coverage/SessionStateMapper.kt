package app.coverage

import app.coverage.iq.CoverageIqResult
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * Maps a create result to its details when the type matches y1.c.a.x0.g.c.d, otherwise to
 * IdleDetails; it never emits an error.
 */
object SessionStateMapper : Function<CoverageIqResult.Create, Single<CoverageDetails>> {
    override fun apply(input: CoverageIqResult.Create): Single<CoverageDetails> {
        return if (input.type == y1.c.a.x0.g.c.d) {
            Single.just(CoverageDetails.CreateCoverageDetails(input.coverageId, input.startTime, input.stopTime, input.requestee))
        } else Single.just(CoverageDetails.IdleDetails)
    }
}
