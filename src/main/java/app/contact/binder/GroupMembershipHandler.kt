/*
 * Runs a group join or leave request and turns its outcome into user feedback. subscribeGroups
 * shows a spinner and subscribes the request on the io scheduler. It hides the spinner when the
 * request succeeds or fails, and maps any failure to MembershipResult.Empty. A Values result with
 * errors yields error dialogs grouped by error type, Empty yields one generic error dialog, and
 * any other result clears the search focus key. joiningGroups picks between joining and removing
 * messages, all taken from GroupErrorMessages with one shared title.
 */
package app.contact.binder

import app.di.core.MyGroupsHandler
import app.di.core.providers.GroupErrorMessages
import app.directory.ui.FocusKeyHolder
import app.groups.model.MembershipErrorType
import app.groups.model.MembershipResult
import app.log.Logger2
import app.ui.common.EventDialogState
import app.ui.common.FragmentDialogHelper
import app.ui.spinner.SpinnerState
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class GroupMembershipHandler(
    private val handler: MyGroupsHandler,
    private val simpleDialogService: FragmentDialogHelper,
    private val spinnerService: EventDialogState,
    private val resources: GroupErrorMessages,
    private val searchFocuser: FocusKeyHolder,
    private val log: Logger2
) {
    /** The groups service the membership requests go through. */
    val groupsApi: MyGroupsHandler get() = handler

    fun subscribeGroups(request: Single<MembershipResult>, joiningGroups: Boolean, name: String) {
        // Posted before the request is subscribed, so the spinner covers the whole wait. doOnEvent
        // below hides it on both success and error.
        spinnerService.eventBus.post(SpinnerState.Active)
        // The request runs on the io scheduler.
        request.subscribeOn(Schedulers.io())
                .doOnEvent { _, _ ->
                    spinnerService.eventBus.post(SpinnerState.Inactive)
                }
                .onErrorReturn { MembershipResult.Empty }
                .doOnError {
                    log.error("GroupMembershipHandler", "Error", it)
                }
                .subscribe({ result ->
                    when {
                        // No observeOn precedes subscribe, so this callback runs on the thread the
                        // request signals on. Only a Values result carrying at least one error
                        // reaches this branch. A Values result with no errors falls to the last
                        // branch and clears the focus key.
                        result is MembershipResult.Values && result.errors.isNotEmpty() -> {
                            // Error types are walked in enum declaration order, giving at most one
                            // dialog per type that has errors.
                            for (errorType in MembershipErrorType.values()) {
                                // Each matching error adds the same name, so two GENERAL_ERROR
                                // entries for a group named Nurses give "Nurses, Nurses". An empty
                                // string, which also results from an empty name, shows no dialog.
                                result.errors
                                        .filter { it.type == errorType }
                                        .joinToString(", ") { name }
                                        .takeIf { it.isNotEmpty() }
                                        ?.let { names ->
                                            val errorMessage = when (joiningGroups) {
                                                true -> when (errorType) {
                                                    MembershipErrorType.PERMISSION_VIOLATION -> resources.joiningPermissionsError(names)
                                                    // NOT_A_MEMBER errors use the removing message even
                                                    // when joining.
                                                    MembershipErrorType.NOT_A_MEMBER -> resources.removingMembershipError(names)
                                                    MembershipErrorType.GENERAL_ERROR -> resources.joiningGroupError(names)
                                                }
                                                false -> when (errorType) {
                                                    MembershipErrorType.PERMISSION_VIOLATION -> resources.removingPermissionsError(names)
                                                    MembershipErrorType.NOT_A_MEMBER -> resources.removingMembershipError(names)
                                                    MembershipErrorType.GENERAL_ERROR -> resources.removingFromGroupError(names)
                                                }
                                            }
                                            val title = resources.groupErrorTitle
                                            simpleDialogService.showMessageDialog(title, errorMessage)
                                        }
                            }
                        }
                        // Also reached for any failure of the request, since onErrorReturn turns
                        // errors into Empty. The message here uses the plain name.
                        result is MembershipResult.Empty -> {
                            val errorMessage = when (joiningGroups) {
                                true -> resources.joiningGroupError(name)
                                false -> resources.removingFromGroupError(name)
                            }
                            val title = resources.groupErrorTitle
                            simpleDialogService.showMessageDialog(title, errorMessage)
                        }
                        else -> searchFocuser.focusKey = ""
                    }
                }, {
                    log.error("GroupMembershipHandler", "Error", it)
                })
    }
}
