package app.patient.query;

import app.patient.link.message.PatientLinkRequestMessage;
import app.service.connection.XmppServiceConnection;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Asks the XMPP service to link a patient to a conversation, over the service connection.
 */
public class PatientLinkService {
    /** Ids look like "PatientLinkService_0", apart from PatientService ids. */
    public static final AtomicInteger requestCounter = new AtomicInteger(0);
    public final XmppServiceConnection connection;

    public PatientLinkService(XmppServiceConnection connection) {
        this.connection = connection;
    }

    /**
     * Sends the link request; a linked room id, when given, is linked instead of the conversation
     * itself.
     */
    public void requestLink(String patientJid, String conversationJid, String patientLinkedRoomId) {
        String requestId = "PatientLinkService_" + requestCounter.getAndIncrement();
        connection.sendMessage(new PatientLinkRequestMessage(connection.replyMessenger, requestId, patientJid,
                conversationJid, patientLinkedRoomId).message);
    }
}
