/*
 * Asks the XMPP service for one patient's details and returns the answer as a Maybe. fetchPatient
 * sends a tagged request when it is called, not on subscription. It then narrows the handler's
 * incoming messages to the result whose id matches, fails the Maybe if that reply carries an
 * exception, and extracts the PatientDetails.
 */
package app.patient.query;

import app.conversation.detail.PatientDetails;
import app.util2.ViewUtils;
import app.patient.details.message.PatientDetailsRequestMessage;
import app.patient.details.message.PatientDetailsResultMessage;
import app.service.connection.XmppServiceConnection;

import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.rxjava3.core.Maybe;

public class PatientService {
    /**
     * The counter is static, so request ids stay unique across instances within the process, for
     * example "PatientService_0" followed by "PatientService_1".
     */
    public static final AtomicInteger requestCounter = new AtomicInteger(0);
    public final XmppServiceConnection connection;

    public PatientService(XmppServiceConnection connection) {
        this.connection = connection;
    }

    public Maybe<PatientDetails> fetchPatient(String accountId) {
        String requestId = "PatientService_" + requestCounter.getAndIncrement();
        connection.sendMessage(new PatientDetailsRequestMessage(connection.replyMessenger, requestId, accountId).message);

        return ViewUtils.observeMessages(connection.handler)
                .filter(PatientResultFilter.INSTANCE)
                .map(PatientDetailsResultMessage::new)
                .filter(new PatientIdFilter(requestId))
                .firstElement()
                .flatMap(PatientResultMapper.INSTANCE)
                .map(PatientInfoExtractor.INSTANCE);
    }
}
