/*
 * Runs roster searches over the local database and turns their cursors into RosterSearchItem
 * lists. searchRoster returns a Flowable that fires once at subscription and again, debounced,
 * when the contact, contact group, contact conversation or chat group tables, or the current
 * conversation row, report a change. Each signal goes through RosterSearchFunction, which reads
 * this object's database, settings and conversation holder and then calls readRosterItems.
 */
package app.roster.search;

import android.database.Cursor;
import android.net.Uri;

import com.syvario.uc.data.XMPPTable;
import com.syvario.uc.service.search.RosterSearchItem;

import app.content.rx.ContentChangeNotifier;
import app.alerts.ChatGroup;
import app.alerts.Contact;
import app.alerts.ContactConversation;
import app.alerts.ContactGroup;
import app.alerts.Conversation;
import app.alerts.DatabaseHelper;
import app.alerts.MembershipState;
import app.contact.cache.LocalContactService;
import app.chat.visible.LastVisibleConversationHolder;
import app.contacts.query.ContactsQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class RosterSearchRepository2 {
    public final DatabaseHelper database;
    public final ContentChangeNotifier connection;
    public final LocalContactService settings;
    public final LastVisibleConversationHolder conversationHolder;

    public RosterSearchRepository2(DatabaseHelper database2, ContentChangeNotifier connection2, LocalContactService settings2, LastVisibleConversationHolder lastVisibleConversationHolder) {
        this.database = database2;
        this.connection = connection2;
        this.settings = settings2;
        this.conversationHolder = lastVisibleConversationHolder;
    }

    /**
     * Reads each remaining row into one new item and stops early if the cursor is closed. An empty
     * cursor yields an empty list, and the cursor is left open for the caller to close.
     */
    public final List<RosterSearchItem> readRosterItems(final Cursor cursor) {
        final ArrayList<RosterSearchItem> list = new ArrayList<>();
        while (!cursor.isClosed() && cursor.moveToNext()) {
            final RosterSearchItem rosterSearchItem = new RosterSearchItem();
            // The raw type code is matched against getTypeCode by linear search, and a code with
            // no match becomes UNKNOWN.
            final int int1 = cursor.getInt(cursor.getColumnIndex("type"));
            EntryType entryType = null;
            for (EntryType entryType2 : EntryType.values()) {
                if (entryType2.getTypeCode() == int1) {
                    entryType = entryType2;
                    break;
                }
            }
            if (entryType == null) {
                entryType = EntryType.UNKNOWN;
            }

            rosterSearchItem.setId(cursor.getString(cursor.getColumnIndex("_id")));
            rosterSearchItem.setFullName(cursor.getString(cursor.getColumnIndex("name")));
            // Presence is an ordinal into Contact.Presence, so a value outside its range throws
            // ArrayIndexOutOfBoundsException; prev_presence below works the same way.
            rosterSearchItem.setPresence(Contact.Presence.values()[cursor.getInt(cursor.getColumnIndex("presence"))]);
            rosterSearchItem.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            rosterSearchItem.setPostNominal(cursor.getString(cursor.getColumnIndex("post_nominal")));
            rosterSearchItem.setIsTitleARole(cursor.getInt(cursor.getColumnIndex("is_title_a_role")) != 0);

            RosterSearchItem.RosterItemType rosterItemType = RosterSearchItem.RosterItemType.UNKNOWN;
            // Unlisted entry types stay UNKNOWN.
            switch (entryType) {
                case USER:
                    rosterItemType = RosterSearchItem.RosterItemType.USER;
                    break;
                case GROUP:
                    rosterItemType = RosterSearchItem.RosterItemType.GROUP;
                    break;
                case UNIT:
                    rosterItemType = RosterSearchItem.RosterItemType.UNIT;
                    break;
                case PATIENT:
                    rosterItemType = RosterSearchItem.RosterItemType.PATIENT;
                    break;
                case DEPARTMENT_GROUP:
                    rosterItemType = RosterSearchItem.RosterItemType.DEPARTMENT_GROUP;
                    break;
            }
            rosterSearchItem.setType(rosterItemType);

            rosterSearchItem.setRoomNumber(cursor.getString(cursor.getColumnIndex("room_number")));
            rosterSearchItem.setMedicalRecordNumber(cursor.getString(cursor.getColumnIndex("record_number")));
            rosterSearchItem.setUnit(cursor.getString(cursor.getColumnIndex("unit")));
            // Status is read only for USER rows; other rows leave it unset.
            if (entryType == EntryType.USER) {
                rosterSearchItem.setStatus(cursor.getString(cursor.getColumnIndex("status")));
            }
            rosterSearchItem.setPhoneNumber(cursor.getString(cursor.getColumnIndex("phone_number")));
            // These flags test the raw type column directly, so they do not depend on the
            // EntryType lookup above.
            rosterSearchItem.setIsUnit(3 == cursor.getInt(cursor.getColumnIndex("type")));
            rosterSearchItem.setIsDepartment(5 == cursor.getInt(cursor.getColumnIndex("type")));
            rosterSearchItem.setMembers(cursor.getInt(cursor.getColumnIndex("members")));
            rosterSearchItem.setAvailableMembers(cursor.getInt(cursor.getColumnIndex("available_members")));
            rosterSearchItem.setAwayMembers(cursor.getInt(cursor.getColumnIndex("away_members")));
            rosterSearchItem.setPrevShow(Contact.Presence.values()[cursor.getInt(cursor.getColumnIndex("prev_presence"))]);
            rosterSearchItem.setIsMine(cursor.getInt(cursor.getColumnIndex("mine")) != 0);
            // Favorite must be set before the ID rule below, because that rule reads isFavorite().
            rosterSearchItem.setIsFavorite(cursor.getInt(cursor.getColumnIndex("favorite")) != 0);

            String optString = cursor.getString(cursor.getColumnIndex("joined_conversation"));
            // A non-null value must match a MembershipState constant name exactly, or valueOf
            // throws IllegalArgumentException.
            if (optString != null) {
                rosterSearchItem.setConversationState(MembershipState.valueOf(optString));
            }

            rosterSearchItem.setDepartmentId(cursor.getString(cursor.getColumnIndex("department_id")));
            rosterSearchItem.setDepartmentName(cursor.getString(cursor.getColumnIndex("department_name")));
            // Non-favorite GROUP and DEPARTMENT_GROUP rows and all UNIT and PATIENT rows are keyed
            // by name. For example, a GROUP row with _id 17, name Night Shift and favorite 0 gets
            // ID Night Shift, while the same row with favorite 1 keeps 17.
            if (entryType == EntryType.GROUP && !rosterSearchItem.isFavorite() || entryType == EntryType.DEPARTMENT_GROUP && !rosterSearchItem.isFavorite() || entryType == EntryType.UNIT || entryType == EntryType.PATIENT) {
                rosterSearchItem.setId(rosterSearchItem.getFullName());
            }
            list.add(rosterSearchItem);
        }
        return list;
    }

    public io.reactivex.rxjava3.core.Flowable<List<com.syvario.uc.service.search.RosterSearchItem>> searchRoster(ContactsQuery filter, final String patientContext) {
        Conversation conversation = this.conversationHolder.conversation;
        // The ID is captured once, so the watched row URI stays fixed for this stream even if the
        // holder changes later; RosterSearchFunction still reads the holder afresh on each run.
        String conversationId = conversation == null ? "" : conversation.getIDAsString();
        io.reactivex.rxjava3.core.Flowable flowable = this.connection.observe(new Uri[]{this.database.generateUri(Contact.class), this.database.generateUri(ContactGroup.class), this.database.generateUri(ContactConversation.class), this.database.generateUri(ChatGroup.class), XMPPTable.generateRowUri(Conversation.class, conversationId)})
                .debounce(500, TimeUnit.MILLISECONDS, io.reactivex.rxjava3.schedulers.Schedulers.computation());
        // This item is merged after the debounce, so it starts the first search at once on
        // subscription; the mapper never uses its URI value.
        io.reactivex.rxjava3.core.Flowable start = io.reactivex.rxjava3.core.Flowable.just(this.database.generateUri(Contact.class));

        // map runs the query on the emitting thread: the initial item runs on the subscribing
        // thread and debounced items on the computation scheduler.
        return flowable.mergeWith(start).map(new RosterSearchFunction(this, filter, patientContext));
    }
}
