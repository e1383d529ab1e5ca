/*
 * Drives the template confirmation dialog: sending is enabled only while every label field is
 * non-blank and the XMPP connection is up, and on submit a TemplatedEvent is built from the dialog
 * arguments and handed to the controller before the view closes. observeLabels wires the label
 * streams and connection state into view.setSendEnabled, and dispose clears those subscriptions.
 * Cancel and create only log analytics events.
 */
package app.events.templates.confirm

import app.connectivity.ConnectedStatus
import app.connectivity.ConnectionStateSource
import app.bririnix.EventTemplateController
import app.event.model.Label
import app.event.model.TemplatedEvent
import app.ui.Analytics
import io.reactivex.rxjava3.core.Observable

class TemplateCreationPresenter(
    private val view: TemplateView,
    private val eventTemplateHandler: EventTemplateController,
    private val confirmationDialogArguments: ConfirmationDialogArguments,
    private val connectionStatusService: ConnectionStateSource,
    private val analytics: Analytics
) : TemplatePresenter {
    /**
     * Emits true only when both inputs agree; for example, filled labels with no XMPP connection
     * yield false.
     */
    class LabelsAndConnectionCombiner :
        io.reactivex.rxjava3.functions.BiFunction<Boolean, ConnectedStatus, Boolean> {

        override fun apply(labelsFilled: Boolean, connectionStatus: ConnectedStatus): Boolean {
            return labelsFilled && connectionStatus.isXmppConnected
        }
    }

    /**
     * Passed as the error consumer so a stream error is swallowed instead of reaching RxJava's
     * global error handler.
     */
    class ErrorIgnorer : io.reactivex.rxjava3.functions.Consumer<Throwable> {
        override fun accept(err: Throwable) {
            // Errors are ignored.
        }

        companion object {
            val IGNORE = ErrorIgnorer()
        }
    }

    private var disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()

    override fun onCancel() {
        analytics.logEvent("TemplateCreationCancelled")
    }

    override fun observeLabels(labelObservables: List<Observable<String>>) {
        // Drops any earlier subscription so a repeat call replaces the previous wiring instead of
        // adding to it. With an empty list combineLatest completes without emitting, so
        // setSendEnabled is never called.
        disposables.clear()
        val labelsCompleteS = Observable.combineLatest(labelObservables, AllLabelsFilled(this), io.reactivex.rxjava3.core.Flowable.bufferSize())

        // Watch connection and label state changes and will observe once both
        // have been initialized.
        val sendEnabledS = Observable.combineLatest(
            labelsCompleteS, connectionStatusService.observeState(), LabelsAndConnectionCombiner()
        )

        // The combined state is subscribed on the main thread, as the label streams require, and
        // delivered on the UI scheduler before touching the view.
        disposables.add(
            sendEnabledS.subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    io.reactivex.rxjava3.functions.Consumer<Boolean> { sendEnabled -> view.setSendEnabled(sendEnabled) },
                    ErrorIgnorer.IGNORE
                )
        )
    }

    override fun onCreate() {
        analytics.logEvent("TemplateCreate")
    }

    override fun onSubmit(labels: List<Label>?, message: String) {

        // A read-only message ignores the typed text and falls back to the argument's message, or
        // an empty string when that is null.
        val msg = if (confirmationDialogArguments.isMessageEditable) {
            message
        } else {
            confirmationDialogArguments.message ?: ""
        }

        val templatedEvent =
            TemplatedEvent(
                name = confirmationDialogArguments.name,
                category = confirmationDialogArguments.category,
                patientId = confirmationDialogArguments.patientId,
                placeId = confirmationDialogArguments.placeId,
                subject = confirmationDialogArguments.subject,
                message = msg,
                labels = labels,
                destination = confirmationDialogArguments.destination,
                recipients = confirmationDialogArguments.recipients
            )
        eventTemplateHandler.sendTemplateEvent(templatedEvent)
        view.close()
    }

    override fun dispose() {
        // clear rather than dispose keeps the container reusable, so a later observeLabels call
        // can still add subscriptions.
        disposables.clear()
    }
}
