/*
 * Sends templated events and template lookups to the server as IQ requests, and turns their
 * replies into completions or handler results. sendTemplateEvent restarts the self-created alert
 * timer, logs an analytics event, picks a namespace and subscribes to sendIq; failures show a
 * toast. requestBririNix returns its Single to the caller without subscribing. All requests go
 * through sendIq, which matches replies by packet ID, waits up to 5 seconds and replaces errors
 * with an empty EventTemplateResponse.
 */
package app.bririnix

import app.ui.Analytics
import app.ui.common.ToastNotifier
import app.event.xmpp.EventTemplateResponse
import app.event.xmpp.TemplatedEventRequest
import app.event.model.Category
import app.event.model.TemplatedEvent
import app.settings.SettingsStore
import com.syvario.uc.R
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import org.jivesoftware.smack.packet.IQ
import xmpp.reconnect.t0
import org.jivesoftware.smack.filter.PacketFilter
import org.jivesoftware.smack.packet.Packet

/**
 * Sends event template IQs over the xmpp connection
 */
class EventTemplateController(private val xmppConnection: t0,
                              private val selfCreatedAlertHandler: SelfCreatedAlertTimer,
                              private val analytics: Analytics,
                              private val toastDialog: ToastNotifier,
                              private val configurationRepository: SettingsStore) {
    /**
     * Holds only the subscription of the latest sendTemplateEvent call; the error handler with
     * type 0 also clears it.
     */
    private val compositeDisposable = CompositeDisposable()


    fun sendTemplateEvent(event: TemplatedEvent) {
        // Clearing first drops any earlier send that is still waiting, so at most one send
        // subscription is held at a time.
        compositeDisposable.clear()
        // Mutes the self-created alert before the request goes out, so the alert caused by this
        // send cannot open.
        selfCreatedAlertHandler.restartTimer()
        val namespace = when {
            // With multi-select support and 2 recipients the namespace ends in ":1"; with no
            // recipients, or without support, it ends in ":0".
            configurationRepository.supportsMultiSelectTemplates() && event.recipients.isNotEmpty() -> "vcra:xmpp:template:1"
            else -> "vcra:xmpp:template:0"
        }
        // Used as an expression, this when must cover every Category, so a new category needs an
        // analytics name here before it compiles.
        analytics.logEvent(when (event.category) {
            Category.MASS_NOTIFICATION -> "TemplateSendMassNotification"
            Category.STAFF_EVENT -> "TemplateSendStaffEvent"
            Category.LOCATION_EVENT -> "TemplateSendLocationEvent"
            Category.PATIENT_EVENT -> "TemplateSendPatientEvent"
        })


        xmppConnection.serviceName.apply {
            // A reply that is not RESULT becomes an error; doOnEvent clears the subscriptions on
            // completion or error, and only the error reaches the toast handler.
            compositeDisposable.add(sendIq(TemplatedEventRequest(this, event, namespace)).flatMapCompletable(EventTemplateCheckFunction)
                .observeOn(Schedulers.io()).doOnEvent(EventTemplateErrorHandler(0, this@EventTemplateController))
                .subscribe(NoOpAction, EventTemplateErrorHandler(1, this@EventTemplateController)))
        }
    }

    /**
     * Asks the server for the templates of the given categories whose names match the terms (all of
     * them for blank terms); a reply that is not a result becomes an error result.
     */
    fun requestBririNix(terms: String?, vararg categories: Category): Single<EventTemplateHandlerResult> =
        sendIq(app.event.xmpp.EventTemplateRequest(xmppConnection.serviceName, terms, *categories)).flatMap(EventTemplateResultMapper)

    /**
     * The filter accepts only the stanza whose packet ID equals the request's, and the time limit
     * is 5 seconds.
     */
    fun sendIq(request: IQ): Single<IQ> {
        return try {
            xmppConnection
                .H<IQ>(RequestCallable(request), ResponseIdFilter(request), 5, TimeUnit.SECONDS)
                .map(IqCastFunction)
                .onErrorReturn(ErrorResponseFunction)
        } catch (e: Exception) {
            // An exception thrown while setting up the request also yields an empty response
            // instead of an error.
            Single.just<IQ>(EventTemplateResponse(emptyList()))
        }

    }

    /**
     * Type 0 clears the controller's subscriptions, type 1 shows the send-failure toast; any other
     * value does nothing.
     */
    internal class EventTemplateErrorHandler(private val type: Int,
                                             private val controller: EventTemplateController) : Consumer<Throwable> {

        override fun accept(t: Throwable?) {

            when (type) {
                0 -> controller.compositeDisposable.clear()
                1 -> controller.toastDialog.showToastResource(R.string.error_message_unable_to_send_template)
            }


        }

    }

    private object NoOpAction : Action {
        override fun run() {
            // no op
        }
    }

    private class ResponseIdFilter constructor(private val request: IQ) : PacketFilter {
        override fun accept(stanza: Packet): Boolean {
            return stanza.packetID == request.packetID

        }
    }

    private class RequestCallable constructor(private val request: IQ) : Callable<IQ> {
        override fun call(): IQ {
            return request
        }
    }

    private object IqCastFunction : Function<Packet, IQ> {
        override fun apply(t: Packet?): IQ {
            return t as IQ
        }
    }

    private object ErrorResponseFunction : Function<Throwable, IQ> {
        override fun apply(t: Throwable?): IQ {
            return EventTemplateResponse(emptyList())
        }
    }
}
