package app.coverage

import app.coverage.iq.CoverageIqResult
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * Maps a resume result to its details when the type matches y1.c.a.x0.g.c.d; any other type
 * becomes an error carrying the unknown group name.
 */
class FallbackStateMapper (private val source: CoverageRequestService): Function<CoverageIqResult.Resume, Single<CoverageDetails>> {
    override fun apply(input: CoverageIqResult.Resume): Single<CoverageDetails> {
        return if (input.type == y1.c.a.x0.g.c.d) {
            Single.just(CoverageDetails.ResumeCoverageDetails(input.coverageId))
        } else {
            Single.just(CoverageDetails.ErrorWithMsg(source.resources.getUnknownGroupName()))
        }
    }
}
