/*
 * Dispatches incoming Android messages by their what code into one of two flows, and ignores
 * messages with any other code. The patient-details flow builds an IQ addressed to the patients
 * service and passes it, with a success callback and an error replier, to the shared connection.
 * The patient-link flow either updates a link locally through the updater or, for group
 * conversations, sends a link IQ to the server. Each flow replies to the requester's replyTo
 * messenger and tags every reply with the request's "id", so the caller can match replies to
 * requests.
 */
package app.conversation.model;

import android.os.Message;

import app.alerts.Conversation;
import app.conversation.update.LinkErrorReplier;
import app.conversation.update.LinkPatientResponseCallback;
import app.conversation.update.PatientConversationDependencies;
import app.conversation.update.PatientLinkXmppService;
import app.handlers.MessageHandler;
import app.handlers.MessageWrapper;
import app.handlers.MessengerWrapper;
import app.log.Logger2;
import app.patient.details.PatientDetailsResultCallback;
import app.patient.details.iq.PatientDetailsRequestIq;
import app.patient.details.iq.factory.PatientDetailsIqFactory;
import app.patient.details.message.PatientDetailsRequestMessage;
import app.patient.link.iq.LinkMucPatientRequest;
import app.patient.link.message.PatientLinkRequestMessage;
import app.patient.link.message.PatientLinkResponseMessage;

import com.syvario.uc.R;

import java.util.List;
import java.util.Objects;

import org.jivesoftware.smack.filter.PacketIDFilter;
import org.jivesoftware.smack.packet.Packet;
/**
 * {@link PatientRequestHandler} implementation of the {@link MessageHandler}.
 */
public class PatientRequestHandler implements MessageHandler {

    /** {@link PatientDetailsService} calls and handles the patient-details packet. */
    public final PatientDetailsService detailsService;
    /** {@link PatientConversationDependencies} to handle linking patients to a conversation. */
    public final PatientConversationDependencies linkService;

    /**
     * Both collaborators are stored as given, and handleMessage reads their public fields again on
     * every call.
     */
    public PatientRequestHandler(final PatientDetailsService service,
                                 final PatientConversationDependencies linkService) {
        this.detailsService = service;
        this.linkService = linkService;
    }

    @Override
    public void handleMessage(final Message message) {
        if (message.what == R.id.patient_details_request) {
            // The wrapper constructor checks the what code again and throws
            // IllegalArgumentException on a mismatch, so only messages that passed the check above
            // are wrapped.
            MessageWrapper request = new PatientDetailsRequestMessage(message);
            MessengerWrapper replier = new MessengerWrapper(request.message.replyTo);
            // The Bundle returns null for a missing "id" or "patientJid" extra, and that null is
            // passed on unchanged to the IQ and to the repliers.
            String id = request.message.getData().getString("id");
            PatientDetailsIqFactory iqFactory = detailsService.detailsIqFactory;
            String patientJid = request.message.getData().getString("patientJid");
            Packet iq = new PatientDetailsRequestIq(patientJid);
            // The recipient is the connection's service name with "patients." in front of it, so a
            // service name of "host" gives "patients.host".
            iq.setTo("patients." + iqFactory.iqProvider.getServiceName());
            // The filter matches only packets carrying this IQ's packet id, and the success
            // callback and the error replier both answer with the same request id. The literal
            // 10000 is passed to p as given.
            detailsService.xmppConnection.p(iq, new PacketIDFilter(iq.getPacketID()), new PatientDetailsResultCallback(replier, id),
                    new ErrorReplier(replier, id), 10000);
        } else if (message.what == R.id.patient_link_request) {
            MessageWrapper request = new PatientLinkRequestMessage(message);
            String id = request.message.getData().getString("id");
            MessengerWrapper replier = new MessengerWrapper(request.message.replyTo);
            String patientJid = request.message.getData().getString("patientJid");
            String conversationJid = request.message.getData().getString("conversationJid");
            Conversation conversation = linkService.conversationRepository.getConversation(conversationJid);
            String patientLinkedRoomId = request.message.getData().getString("patientLinkedRoomId");
            // A supplied linked room id takes priority over the conversation type. In this branch
            // the conversation must exist, otherwise requireNonNull throws NullPointerException
            // and no reply is sent.
            if (patientLinkedRoomId != null) {
                Objects.requireNonNull(conversation);
                List<String> participants = linkService.conversationRepository.getJoinedContactIds(conversation);
                // The third argument is null in both local update calls in this method. The first
                // argument is the linked room id here and null in the other call.
                linkService.patientLinkUpdater.updatePatientLink(patientLinkedRoomId, patientJid, null, participants);
            } else if (conversation != null) {
                // Group conversations go to the server instead of the local updater, and the
                // request is built only while the connection reports that it is connected.
                if (conversation.getConversationType() == Conversation.ConversationType.MUC) {
                    PatientLinkXmppService xmppService = linkService.patientLinkXmppService;
                    if (xmppService.xmppConnection.isConnected()) {
                        LinkMucPatientRequest iq = xmppService.iqFactory.newRequest(patientJid, conversationJid);
                        xmppService.xmppConnection.p(iq, new PacketIDFilter(iq.getPacketID()), new LinkPatientResponseCallback(replier, id),
                                new LinkErrorReplier(replier, id), 10000);
                    } else {
                        // When the connection is down, only this log entry is written and this
                        // branch sends no reply to the requester.
                        Logger2.getInstance().error("PatientLinkXmppService",
                                "While attempting to send the link patient to conversation iq, not connected to server.");
                    }
                } else if (conversation.getConversationType() != Conversation.ConversationType.MUC_WITH_ALERT) {
                    List<String> participants = linkService.conversationRepository.getJoinedContactIds(conversation);
                    linkService.patientLinkUpdater.updatePatientLink(null, patientJid, null, participants);
                }
            } else {
                // An unknown conversation jid with no linked room id gets an immediate error reply
                // that carries this exception under the request id.
                IllegalArgumentException cause =
                        new IllegalArgumentException("The id given must be to an existing conversation");
                replier.send(new PatientLinkResponseMessage(id, cause));
            }
        }
    }
}
