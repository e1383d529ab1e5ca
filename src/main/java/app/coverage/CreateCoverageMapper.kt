/*
 * Consumes the details-and-flag pair, as built by CoverageStateMapper, and returns a Single. A
 * conflict result starts the createCoverage request, first restarting the self-created alert timer
 * unless the flag is set. Any other result passes through unchanged.
 */
package app.coverage

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class CreateCoverageMapper<T, R>(private val handler: CoverageRequestHandler,
                                 private val args: CoverageRequestArguments): Function<T, R> {
    override fun apply(t: T): R {
        val (details, force) = t as Pair<CoverageDetails, Boolean>
        return if (details is CoverageDetails.ConflictResultDetails) {
            if (!force) {
                handler.selfCreatedAlertHandler.restartTimer()
            }
            handler.coverageRequestService.createCoverage(args)
        } else {
            Single.just(details)
        } as R
    }
}
