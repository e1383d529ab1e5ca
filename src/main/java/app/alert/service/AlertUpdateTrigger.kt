/*
 * Turns an alert model into a stream that reloads the alert of a fixed conversation whenever its
 * conversation, alert or coverage requester contact row changes.
 */
package app.alert.service

import app.alert.AlertModel
import app.alerts.Alert
import app.alerts.Contact
import app.alerts.Conversation
import com.syvario.uc.data.XMPPTable
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeUnit

class AlertUpdateTrigger(
    val service: AlertLoader,
    val conversationId: String
): Function<Any,Any> {

    /**
     * Builds row URIs for the conversation, the model's alert and its coverage requester, then
     * observes content changes on all three. Bursts are debounced on the computation scheduler to
     * one event after 100 ms of quiet. The merged conversation-table URI is emitted at once, so
     * the first reload does not wait for a change. switchMap drops a pending reload when a newer
     * event arrives.
     */
    override fun apply(viewModelAny: Any): Any {
        val viewModel = viewModelAny as AlertModel
        return XMPPTable.generateRowUri(
            Conversation::class.java,
            conversationId
        ).let { uriSource ->
            XMPPTable.generateRowUri(
                Alert::class.java,
                viewModel.alertId
            ).let { alertUri ->
                XMPPTable.generateRowUri(
                    Contact::class.java,
                    viewModel.coverageRequesterJid
                ).let { contactUri ->
                    service.contentObservable.observe(uriSource, alertUri, contactUri)
                        .debounce(100L, TimeUnit.MILLISECONDS, io.reactivex.rxjava3.schedulers.Schedulers.computation())
                        .mergeWith(io.reactivex.rxjava3.core.Flowable.just(service.databaseHelper.generateUri(
                            Conversation::class.java)))
                        .switchMap(AlertUriMapper(this@AlertUpdateTrigger))
                }
            }
        }
    }

}
