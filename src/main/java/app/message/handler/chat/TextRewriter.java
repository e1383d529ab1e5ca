package app.message.handler.chat;

import app.contact.cache.LocalContactService;
import app.engage.delivery.TextResolver;
import app.patient.tag.SystemMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

import org.jivesoftware.smack.util.StringUtils;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.Occupant;

/**
 * Replaces the sender name with "You" in accept and decline notices about the local user.
 */
public class TextRewriter implements TextResolver {

    public final LocalContactService localContactService;
    public final MultiUserChat roomRegistry;

    public TextRewriter(LocalContactService localContactService, MultiUserChat roomRegistry) {
        this.localContactService = localContactService;
        this.roomRegistry = roomRegistry;
    }

    @Override
    public String resolveText(Message message) {
        String text = message.getBody();

        // Null when the message has no sysmsg extension, and then the text comes back unchanged.
        SystemMessage systemMessage = (SystemMessage) message.getExtension(SystemMessage.NAMESPACE_TAG,
                SystemMessage.NAMESPACE);

        if (systemMessage != null && text != null && (systemMessage.action == SystemMessage.Action.ACCEPT || systemMessage.action == SystemMessage.Action.DECLINE)) {
            // Get jid of the subject user to test if it corresponds to the local user - if it does, we will rewrite with "You" by detecting the pattern at the senders full name
            String subjectJid = systemMessage.jid;
            if (subjectJid != null) {
                // If the jid names a known room, its occupant is used as the subject, so
                // room-addressed notices still match the local user.
                Occupant room = roomRegistry.getOccupant(subjectJid);
                String occupantBareJid = room != null
                        ? StringUtils.parseBareAddress(room.getJid())
                        : null;

                if (occupantBareJid != null) {
                    subjectJid = occupantBareJid;
                }
            }

            // Extract subject's user bare jid and compare with local user bare jid
            if (subjectJid != null && Intrinsics.areEqual(localContactService.getBareJid(), StringUtils.parseBareAddress(subjectJid))) {
                // The leading space means the name is everything before " accepted" or "
                // declined". For example, "Ann Lee accepted" gives "Ann Lee".
                Pattern pattern = Pattern.compile(" (accepted|declined)"); // pattern: "<full name> accepted:"
                Matcher matcher = pattern.matcher(text);
                if (matcher.find()) {
                    // Find name substring preceding either "accepted" or "declined"
                    String name = text.substring(0, matcher.start());

                    // Rewrite name to "You"
                    text = "You" + text.substring(name.length());
                }
            }
        }

        return text;
    }
}
