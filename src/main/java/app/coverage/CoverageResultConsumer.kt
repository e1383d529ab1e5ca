/*
 * Handles one coverage-creation result, then disposes the subscription in the shared reference in
 * every case. A created coverage dismisses the dialog and posts the default navigation event. When
 * resumeCoverage is set, it also places a regular or urgent call, chosen by isEmergency. Errors
 * and all other results go to showCoverageError.
 */
package app.coverage

import app.util.sentinel
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import kotlin.jvm.internal.Ref

class CoverageResultConsumer<T>(private val handler: CoverageRequestHandler,
                                private val resumeCoverage: Boolean,
                                private val isEmergency: Boolean,
                                private val disposableRef: Ref.ObjectRef<Disposable>): Consumer<T> {

    override fun accept(t: T) {
        when(t) {
            is CoverageDetails.CreateCoverageDetails ->  {
                handler.eventBusWrapper.post(DismissEvent)
                handler.navigationService.postDefaultEvent()

                val requestee = t.requestee
                // Example: coverageId 42 gives coverage42@chat. followed by the XMPP service name.
                val coverageGroupId = "coverage" + t.coverageId + "@chat." + handler.xmppConnection.serviceName

                if(resumeCoverage && !isEmergency) {
                    handler.callOnContactClickListener
                            .callRegular(requestee, handler.getContactName(requestee), coverageGroupId)
                } else if(resumeCoverage && isEmergency) {
                    handler.callOnContactClickListener
                            .urgentCall(requestee, handler.getContactName(requestee), coverageGroupId)
                } else {
                    // No call is placed when resumeCoverage is false.
                    sentinel
                }
            }
            is CoverageDetails.ErrorWithMsg -> handler.showCoverageError(t.msg)
            is CoverageDetails.IdleDetails -> handler.showCoverageError(null)
            else -> {
                handler.showCoverageError(null)
            }
        }
        disposableRef.element.dispose()
    }
}
