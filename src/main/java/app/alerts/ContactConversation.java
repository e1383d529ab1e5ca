/*
 * Links a Contact to a Conversation in the contact_conversations table, one row per pair because
 * the two foreign columns form a unique combination, and records the contact's membership state
 * and chat state. The static finders query by generated id or by contact and/or conversation. Each
 * found row then has its foreign references replaced by full rows from their own tables, since
 * ORMLite fills those fields with ids only. Database and state errors are logged and produce a
 * null result instead of an exception.
 */
package app.alerts;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.syvario.uc.data.XMPPTable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.log.Logger2;
import java.sql.SQLException;

/**
 * concrete ORMLite implementation of a ContactConversation model object.
 */

@DatabaseTable(tableName = "contact_conversations")
public class ContactConversation extends XMPPTable {

    private static final String TAG = "ContactConversation";

    public static final String CONTACT = "contact";
    public static final String CONVERSATION = "conversation";
    public static final String JOINED = "joined";

    private static final String ID = "_id";
    private static final String STATE = "state";

    @DatabaseField(columnName = ID, generatedId = true)
    private int id;

    @DatabaseField(columnName = CONTACT, foreign = true, canBeNull = false, index=true, uniqueCombo=true)
    private Contact contact;

    @DatabaseField(columnName = CONVERSATION, foreign = true, canBeNull = false, index=true, uniqueCombo = true)
    private Conversation conversation;

    /**
     * Stored in the column named joined. isJoined is true only for MembershipState.JOINED.
     */
    @DatabaseField(columnName = JOINED)
    private MembershipState conversationState;

    /**
     * Smack chat state of this contact within the conversation.
     */
    @DatabaseField(columnName = STATE)
    private org.jivesoftware.smackx.ChatState state;

    public ContactConversation() {
    }

    public ContactConversation(Contact contact, Conversation conversation, MembershipState conversationState) {
        this.contact = contact;
        this.conversation = conversation;
        this.conversationState = conversationState;
    }

    /**
     * Lookup by generated id. A missing row returns null.
     */
    public static ContactConversation findContactConversation(DatabaseHelper helper, String id) {
        ContactConversation contactConversation = null;

        try {
            // The id string is matched against the integer generated key. A row that is found is
            // then completed by populateContactConversation.
            contactConversation = helper.<com.j256.ormlite.dao.Dao<ContactConversation, String>, ContactConversation>getDao(ContactConversation.class).queryForId(id);
            if (contactConversation != null) {
                populateContactConversation(helper, contactConversation);
            }

        } catch (SQLException | IllegalStateException e) {
            Logger2.getInstance().error(TAG, "Unable to get ContactConversation", e);
            contactConversation = null;
        }

        return contactConversation;
    }
    public static List<ContactConversation> findContactConversations(DatabaseHelper helper,
                                                                     Contact contact) {
        return findContactConversations(helper, contact, null);
    }

    public static List<ContactConversation> findContactConversations(DatabaseHelper helper,
                                                                     Conversation conversation) {
        return findContactConversations(helper, null, conversation);
    }

    /**
     * Builds an AND filter from whichever arguments are non-null, and ORMLite matches foreign
     * objects by their id. With both arguments null it throws IllegalArgumentException, which the
     * catch does not cover, so the exception reaches the caller. A SQLException or
     * IllegalStateException yields null rather than an empty list, so callers must check for null.
     */
    private static List<ContactConversation> findContactConversations(DatabaseHelper helper, Contact contact, Conversation conversation) {

        List<ContactConversation> listOfContactConversations = null;
        Map<String, Object> fieldValues = null;

        try {
            fieldValues = new HashMap<String, Object>();
            if (contact != null) {
                fieldValues.put(CONTACT, contact);
            }
            if (conversation != null) {
                fieldValues.put(CONVERSATION, conversation);
            }

            if (fieldValues.isEmpty()) {
                throw new IllegalArgumentException("There were no search parameters specified");

            } else {

                listOfContactConversations = helper.getDao(ContactConversation.class).queryForFieldValues(fieldValues);

                for (ContactConversation currentContactConversation : listOfContactConversations) {
                    populateContactConversation(helper, currentContactConversation);
                }
            }

        } catch (SQLException | IllegalStateException e) {
            Logger2.getInstance().error(TAG, "Unable to get ContactConversation", e);
            listOfContactConversations = null;
        }

        return listOfContactConversations;
    }

    /**
     * Given both contact and conversation, it returns the only row for that pair, since the pair
     * is unique. Given just one of them, it returns the first match in query order, or null if
     * there is none.
     */
    public static ContactConversation findContactConversation(DatabaseHelper helper, Contact contact, Conversation conversation) {
        ContactConversation contactConversation = null;

        List<ContactConversation> listOfContactConversations = findContactConversations(helper, contact, conversation);

        if ((listOfContactConversations != null) && (!listOfContactConversations.isEmpty())) {
            contactConversation = listOfContactConversations.get(0);
        }

        return contactConversation;
    }

    /**
     * Replaces the id-only foreign objects with full rows. A failed conversation query leaves
     * conversation null, and a failed or empty contact lookup leaves contact null, so the getters
     * may later return null. The contact's JID is read before the contact is replaced, because
     * that JID is the lookup key.
     */
    private static void populateContactConversation(DatabaseHelper helper, ContactConversation contactConversation) {

        try {
            contactConversation.conversation = helper.<com.j256.ormlite.dao.Dao<Conversation, String>, Conversation>getDao(Conversation.class).queryForId(contactConversation.conversation.getIDAsString());

        } catch (SQLException | IllegalStateException e) {
            Logger2.getInstance().error(TAG,"Unable to get conversation", e);
            contactConversation.conversation = null;
        }

        contactConversation.contact = Contact.findContact(helper, contactConversation.getContact().getJID());
    }

    @Override
    public String getIDAsString() {
        return Integer.toString(id);
    }

    public Contact getContact() {
        return contact;
    }

    public Conversation getConversation() {
        return conversation;
    }

    public MembershipState getConversationState() {
        return conversationState;
    }

    public boolean isJoined() { return MembershipState.JOINED == conversationState; }

    public void setConversationState(MembershipState conversationState) {
        this.conversationState = conversationState;
    }

    public org.jivesoftware.smackx.ChatState getState() {
        return state;
    }

    public void setState(org.jivesoftware.smackx.ChatState state) {
        this.state = state;
    }
}
