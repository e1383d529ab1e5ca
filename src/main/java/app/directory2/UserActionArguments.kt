/*
 * Parcelable bundle of arguments for a user action. The action and its context are required; the
 * directory model, patient details and coverage request arguments are optional and default to
 * null.
 */
package app.directory2

import android.os.Parcelable
import app.coverage.CoverageRequestArguments
import com.syvario.uc.directory.UserActionContext
import com.syvario.uc.directory.UserActions
import com.syvario.uc.service.search.RosterSearchItem
import com.syvario.uc.ui.DirectoryModel
import kotlinx.android.parcel.Parcelize

@Parcelize
data class UserActionArguments(
        var action: UserActions,
        var userActionContext: UserActionContext,
        var directoryModel: DirectoryModel? = null,
        var patientDetails: RosterSearchItem? = null,
        var coverageRequestArgs: CoverageRequestArguments? = null
) : Parcelable
