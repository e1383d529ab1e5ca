/*
 * Reacts to occupants joining a group chat. When the joining occupant is the local user, it asks
 * the server to link the conversation's patient to the room. To decide this, it resolves the
 * occupant's bare jid, compares it with the local contact's bare jid, and looks up the
 * conversation by room jid. The link IQ goes out through the connection held by
 * PatientLinkXmppService. Joins by other users do nothing beyond the superclass behavior.
 */
package app.conversation.update;

import app.alerts.Conversation;
import app.contact.cache.LocalContactService;
import app.conversation.ConversationRepository;
import app.log.Logger2;
import app.patient.link.iq.LinkMucPatientRequest;

import org.jivesoftware.smack.util.StringUtils;
import org.jivesoftware.smackx.muc.DefaultParticipantStatusListener;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.Occupant;

public class PatientLinkJoinListener extends DefaultParticipantStatusListener {

    private final ConversationRepository conversationRepository;
    private final LocalContactService localContactService;
    private final MultiUserChat multiUserChat;
    private final PatientLinkXmppService patientLinkXmppService;

    public PatientLinkJoinListener(final ConversationRepository conversationRepository,
                                   final LocalContactService localContactService,
                                   final MultiUserChat multiUserChat,
                                   final PatientLinkXmppService patientLinkXmppService) {

        this.conversationRepository = conversationRepository;
        this.localContactService = localContactService;
        this.multiUserChat = multiUserChat;
        this.patientLinkXmppService = patientLinkXmppService;
    }

    @Override
    public void joined(String user) {
        super.joined(user);

        // If no occupant is found for the user, the join is ignored.
        Occupant occupant = multiUserChat.getOccupant(user);
        if (occupant != null) {
            // Strips the resource, so a full jid with a resource compares equal to the bare local
            // jid.
            String jid = StringUtils.parseBareAddress(occupant.getJid());
            String myJID = localContactService.getBareJid();
            // An empty local jid never counts as self, so no join matches the local user while the
            // local jid is unset.
            boolean isSelf = !myJID.isEmpty() && myJID.equals(jid);

            if (isSelf) {
                final Conversation conversation = conversationRepository.getConversation(multiUserChat.getRoom());
                // The IQ is sent only when the conversation exists, has a patient, and isEmpty()
                // returns true.
                if (conversation != null && conversation.hasPatient() && conversation.isEmpty()) {
                    /*
                     * Send an IQ to link the patient to the conversation.
                     */
                    String conversationId = conversation.getIDAsString();
                    String patientJid = conversation.getPatientJid();

                    // The IQ is built only while the connection is up. Otherwise only the error is
                    // logged, and this listener does not retry.
                    if (patientLinkXmppService.xmppConnection.isConnected()) {
                        LinkMucPatientRequest iq = patientLinkXmppService.iqFactory.newRequest(patientJid, conversationId);
                        // Unlike PatientRequestHandler, no response callback or error replier is
                        // attached here; the IQ is passed to o together with true.
                        patientLinkXmppService.xmppConnection.o(iq, true);
                    } else {
                        Logger2.getInstance().error("PatientLinkXmppService", "While attempting to send the link patient to conversation iq, not connected to server.");
                    }
                }
            }
        }
    }
}
