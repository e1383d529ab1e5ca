/*
 * Routes a coverage check result. A conflict opens a staff directory dialog set up for a coverage
 * request, carrying the coverage id and time window. An ErrorWithMsg shows its message, and any
 * other result shows the error without one.
 */
package app.coverage

import app.chat.info.ParticipantRole
import app.directory3.DirectoryAction
import app.directory3.DirectoryDialogArguments
import app.directory3.DirectoryDialogFragment
import io.reactivex.rxjava3.functions.Consumer

internal class CoverageResultHandler(private val presenter: CustomDayTimePickerPresenter) : Consumer<Any> {
    override fun accept(result: Any) {
        // The cast throws ClassCastException if the result is not a CoverageDetails.
        when (val details = result as CoverageDetails) {
            is CoverageDetails.ConflictResultDetails -> {
                // a conflict opens the directory dialog for a coverage request
                val arguments = CoverageRequestArguments(details.coverageId, details.startTime, details.stopTime, null)
                val navigator = presenter.navigator
                val dialog = DirectoryDialogFragment.newInstance(
                    DirectoryDialogArguments(
                        ParticipantRole.STAFF, DirectoryAction.COVERAGE_REQUEST, true, true,
                        coverageRequestArguments = arguments
                    )
                )
                dialog.show(navigator.fragmentManager, dialog.tag)
            }
            is CoverageDetails.ErrorWithMsg -> presenter.showCoverageError(details.msg)
            else -> presenter.showCoverageError(null)
        }
    }
}
