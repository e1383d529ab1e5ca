package app.conversation.update;

import app.alerts.Conversation;
import app.contact.cache.LocalContactService;
import app.conversation.ConversationRepository;
import app.log.Logger2;
import app.patient.link.iq.LinkMucPatientRequest;

import org.jivesoftware.smack.util.StringUtils;
import y1.c.b.k.a;
import y1.c.b.k.d;
import y1.c.b.k.i;

public class PatientLinkJoinListener extends a {

    private final ConversationRepository conversationRepository;
    private final LocalContactService localContactService;
    private final d multiUserChat;
    private final PatientLinkXmppService patientLinkXmppService;

    public PatientLinkJoinListener(final ConversationRepository conversationRepository,
                                   final LocalContactService localContactService,
                                   final d multiUserChat,
                                   final PatientLinkXmppService patientLinkXmppService) {

        this.conversationRepository = conversationRepository;
        this.localContactService = localContactService;
        this.multiUserChat = multiUserChat;
        this.patientLinkXmppService = patientLinkXmppService;
    }

    @Override
    public void joined(String user) {
        super.joined(user);

        // A null occupant means the joined user cannot be resolved, and nothing is done.
        i occupant = multiUserChat.j(user);
        if (occupant != null) {
            String jid = StringUtils.parseBareAddress(occupant.c);
            String myJID = localContactService.getMyJid();
            // An empty local jid never counts as self, so no link is sent before the own jid is
            // known.
            boolean isSelf = !myJID.isEmpty() && myJID.equals(jid);

            if (isSelf) {
                final Conversation conversation = conversationRepository.findConversation(multiUserChat.b_4);
                // Links only when the local user joins a conversation that has a patient and that
                // isEmpty reports true.
                if (conversation != null && conversation.hasPatient() && conversation.isEmpty()) {
                    /*
                     * Send an IQ to link the patient to the conversation.
                     */
                    String conversationId = conversation.getIDAsString();
                    String patientJid = conversation.getPatientJid();

                    if (patientLinkXmppService.xmppConnection.x) {
                        LinkMucPatientRequest iq = patientLinkXmppService.iqFactory.newRequest(patientJid, conversationId);
                        // Sent with o instead of p, so no reply callback or timeout applies here.
                        patientLinkXmppService.xmppConnection.o(iq, true);
                    } else {
                        Logger2.getInstance().error("PatientLinkXmppService", "While attempting to send the link patient to conversation iq, not connected to server.");
                    }
                }
            }
        }
    }
}
