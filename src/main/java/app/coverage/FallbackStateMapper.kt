package app.coverage

import app.coverage.iq.CoverageIqResult
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * Maps a resume result to its details when the type is RESULT; any other type
 * becomes an error carrying the unknown group name.
 */
internal class FallbackStateMapper (private val source: CoverageResources): Function<CoverageIqResult.Resume, Single<CoverageDetails>> {
    override fun apply(input: CoverageIqResult.Resume): Single<CoverageDetails> {
        return if (input.type == org.jivesoftware.smack.packet.IQ.Type.RESULT) {
            Single.just(CoverageDetails.ResumeCoverageDetails(input.coverageId))
        } else {
            Single.just(CoverageDetails.ErrorWithMsg(source.getUnknownGroupName()))
        }
    }
}
