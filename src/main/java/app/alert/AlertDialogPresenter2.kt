package app.alert

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.alert.service.AlertDialogService
import app.alert.service.AlertLoader
import app.alert.service.AlertRepository
import app.alerts.Alert
import app.chat.muc.AlertResponseMessage
import app.chat.muc.AlertResponseMessage.AlertResponseType
import app.log.Logger2
import app.service.connection.XmppServiceConnection
import app.ui.Analytics
import com.syvario.uc.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.text.DateFormat

/**
 * Drives the alert pop-up: while shown it binds the conversation's latest alert; each response is
 * sent to the messaging service (when it is one the server takes) and stored as the alert's status,
 * as the chat info's accept does, and the dialog closes.
 */
class AlertDialogPresenter2(val view: AlertView, val arguments: AlertDialogArguments, val context: Context,
                            val alertLoader: AlertLoader, val alertRepository: AlertRepository, val log: Logger2,
                            val analytics: Analytics, val xmppServiceConnection: XmppServiceConnection,
                            val alertDialogService: AlertDialogService) {
    var alert: AlertModel? = null
    var subscription: Disposable = Disposable.disposed()

    fun start() {
        subscription.dispose()
        val loaded = alertLoader.findAlertByConversation(arguments.conversationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        subscription = CompositeDisposable(
                loaded.subscribe({ bind(it) }, { log.error("AlertDialogPresenter", "Error loading alert", it) }, { view.dismiss() }),
                // Each showing of an alert is reported, with its conversation's hashed id.
                loaded.subscribe(AlertPresentedConsumer(this), AlertPresentedErrorConsumer(this)))
    }

    fun stop() = subscription.dispose()

    fun bind(model: AlertModel) {
        alert = model
        // Only an unanswered alert that has not expired takes a response.
        val open = model.alertStatus == Alert.ResponseStatus.NO_RESPONSE && !model.isExpired
        view.bindViewModel(viewModel(model), open)
        // The view model leaves the body to the presenter: it fills the view's body field.
        view.bodyTextView.text = model.alertBody
        view.setAcceptVisible(open)
        view.setDeclineVisible(open)
    }

    fun viewModel(model: AlertModel): AlertViewModel {
        val res = context.resources
        val date = model.dateReceived?.let { DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(it) } ?: ""
        val icon = res.getDrawable(when (model.alertPriority) {
            Alert.Priority.HIGH -> R.drawable.alert_high
            Alert.Priority.MEDIUM -> R.drawable.alert_medium
            else -> R.drawable.alert_low
        }, null)
        val color = res.getColor(when (model.alertPriority) {
            Alert.Priority.HIGH -> R.color.conversation_alert_high
            Alert.Priority.MEDIUM -> R.color.conversation_alert_med
            else -> R.color.conversation_alert_low
        }, null)
        val tint = res.getColor(android.R.color.white, null)
        return when {
            arguments.declinedCoverage -> AlertCoverageDeclinedViewModel(model.alertId, model.alertPriority, model.alertSubject,
                    model.alertBody, date, icon, color, tint, model.conversationType, true, model.delayedResponses, true,
                    res.getString(R.string.alert_cancel_text), res.getString(R.string.alert_view_text),
                    res.getString(R.string.alert_forward_text), model.coverageId, model.coverageStartTime, model.coverageEndTime)
            model.mcr.isNotEmpty() -> AlertMultipleResponsesViewModel(model.alertId, model.alertPriority, model.alertSubject,
                    model.alertBody, date, icon, color, tint, model.conversationType, model.mcr)
            else -> AlertAcceptDeclineViewModel(model.alertId, model.alertPriority, model.alertSubject, model.alertBody, date,
                    icon, color, tint, model.conversationType, model.hasAccept, model.hasDecline, model.hasAcceptAndCall,
                    model.delayedResponses, model.callbackNumber, res.getString(R.string.alert_accept_text),
                    res.getString(R.string.alert_decline_text), res.getString(R.string.alert_accept_and_call_text),
                    res.getString(R.string.alert_view_text), model.coverageId)
        }
    }

    /**
     * Sends [response] (when given, with the chosen [value]'s display and value) for the alert and
     * stores [status] as its status (its pop-up goes away on every screen), then closes the dialog.
     */
    fun respond(status: Alert.ResponseStatus, response: AlertResponseType? = null, value: Pair<String, String>? = null) {
        val current = alert ?: return
        Completable.fromAction {
            if (response != null) {
                val message = AlertResponseMessage(current.alertId, response).message
                value?.let { message.data.putString("response_display", it.first); message.data.putString("response_value", it.second) }
                xmppServiceConnection.sendMessage(message)
            }
            alertRepository.updateStatus(current.alertId, status)
            alertDialogService.removeAlertDialog(arguments.conversationId)
        }
                .subscribeOn(Schedulers.io())
                .subscribe({}, { log.error("AlertDialogPresenter", "Error storing alert response", it) })
        view.dismiss()
    }

    fun onAcceptClicked() = respond(Alert.ResponseStatus.ACCEPTED, AlertResponseType.ACCEPT)

    fun onAcceptAndCallClicked() {
        val number = alert?.callbackNumber ?: return
        respond(Alert.ResponseStatus.ACCEPTED_AND_CALLED, AlertResponseType.ACCEPT_AND_CALL)
        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    // On a declined coverage alert this button cancels the request (stored only, as the chat info's cancel).
    fun onDeclineClicked() = if (arguments.declinedCoverage) respond(Alert.ResponseStatus.CANCELED)
            else respond(Alert.ResponseStatus.DECLINED, AlertResponseType.DECLINE)

    fun onViewClicked() {
        respond(Alert.ResponseStatus.VIEWED)
        view.setSubtitle(arguments.conversationId)
    }

    // Forwarding happens from the conversation, so the dialog opens it.
    fun onForwardClicked() {
        view.dismiss()
        view.setSubtitle(arguments.conversationId)
    }

    fun onBackPressed() = view.dismiss()

    fun selectResponse(display: String, value: String) {
        log.info("AlertDialogPresenter", "Response selected: $display ($value)")
        respond(Alert.ResponseStatus.MCR_RESPONDED, AlertResponseType.RESPONSE, display to value)
    }
}
