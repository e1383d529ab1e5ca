/*
 * Wraps an Android Message whose data Bundle carries a chat invitation, made of a conversation
 * JID, an array of user JIDs and a patient search item, under the invite_to_chat type id.
 */
package app.conversation;

import android.os.Message;

import com.syvario.uc.R;
import com.syvario.uc.service.search.RosterSearchItem;

import app.handlers.MessageWrapper;

public class InviteToChatMessage extends MessageWrapper {
    @Override
    public int getMessageType() {
        return R.id.invite_to_chat;
    }

    public InviteToChatMessage(Message message) {
        super(message);
    }

    /**
     * Returns null if the bundle has no jids entry.
     */
    public String[] getUserJids() {
        return this.message.getData().getStringArray("jids");
    }

    public String getConversationId() {
        return this.message.getData().getString("conversation_jid");
    }

    public RosterSearchItem getPatient() {
        // The item is read with the app's class loader, like every parcelable the service gets.
        this.message.getData().setClassLoader(RosterSearchItem.class.getClassLoader());
        return this.message.getData().getParcelable("patient_item");
    }

    /**
     * Writes under the same keys the getters read; passing no jids stores an empty array.
     */
    public InviteToChatMessage(String conversationJid, RosterSearchItem patientItem, String... jids) {
        this.message.getData().putString("conversation_jid", conversationJid);
        this.message.getData().putStringArray("jids", jids);
        this.message.getData().putParcelable("patient_item", patientItem);
    }
}
