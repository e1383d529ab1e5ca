/*
 * Singleton that bundles the services which the coverage consumers and mappers reach through it,
 * and that runs the resume-coverage request itself. resumeCoverage subscribes on the io scheduler
 * and handles the result on the main thread. It then shows a confirmation or an error dialog and
 * disposes its own subscription. showCoverageError chooses the dialog title and message, and
 * getContactName looks up a display name.
 */
package app.coverage

import app.chat.info.NavigationService
import app.contact.cache.ContactRepository
import app.directory2.CallController
import app.event.EventBusWrapper
import app.bririnix.SelfCreatedAlertTimer
import app.log.Logger2
import app.ui.common.FragmentDialogHelper
import app.util.orElseGet
import com.syvario.uc.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.jvm.internal.Ref
import xmpp.reconnect.t0

@Singleton
class CoverageRequestHandler @Inject constructor(
        val callOnContactClickListener: CallController,
        val coverageRequestService: CoverageRequestService,
        val selfCreatedAlertHandler: SelfCreatedAlertTimer,
        val contactRepository: ContactRepository,
        val pickerResources: PickerResources,
        val simpleDialogService: FragmentDialogHelper,
        val navigationService: NavigationService,
        @JvmField val eventBusWrapper: EventBusWrapper,
        val xmppConnection: t0,
        val log: Logger2) {

    /**
     * Fallback supplier passed to orElseGet in getContactName.
     */
    private object EmptyStringProvider : () -> String {
        override fun invoke() = ""
    }

    fun getContactName(username: String): String {
        val contact = contactRepository.findContact(username)
        // The safe call yields null when the repository finds no contact, and EmptyStringProvider
        // is passed as the fallback for that case.
        return orElseGet(contact?.getFullName(), EmptyStringProvider)
    }

    fun resumeCoverage() {
        val disposableRef = Ref.ObjectRef<Disposable>()
        // Seeds the reference with an already disposed Disposable so the callbacks never read an
        // unset element; the next statement replaces it with the live subscription.
        disposableRef.element = Disposable.disposed()
        disposableRef.element = coverageRequestService.resumeCoverage()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Resume details show a confirmation, an error is shown with its own message,
                    // and any other result shows the generic failure message.
                    when(it) {
                        is CoverageDetails.ResumeCoverageDetails ->
                            simpleDialogService.showMessageDialog("", pickerResources.resources.getString(R.string.coverage_resumed) )
                        is CoverageDetails.ErrorWithMsg -> showCoverageError(it.msg)
                        else -> showCoverageError(null)
                    }
                    disposableRef.element.dispose()
                },
                        {
                            log.debug("CoverageRequestHandler",
                                    "Error resuming coverage request")
                            disposableRef.element.dispose()
                        })
    }

    fun showCoverageError(msgObtained: String?) {
        val dialogTitle : String
        val dialogMessage : String

        val msgUserAlreadyPickedUp = pickerResources.resources.getString(R.string.coverage_select_different_user_time)

        // A null message never equals the resource string, so it gets an empty title; only the
        // select-different-user-time text gets the not-available-period title.
        dialogTitle = if (msgObtained.equals(msgUserAlreadyPickedUp))
            pickerResources.resources.getString(R.string.coverage_not_available_period)
        else
            ""

        // Example: a null message leaves the title empty and shows the generic request failure
        // text.
        dialogMessage = msgObtained ?: pickerResources.resources.getString(R.string.coverage_request_failure_msg)
        simpleDialogService.showMessageDialog(dialogTitle, dialogMessage)
    }
}
