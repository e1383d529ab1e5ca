/*
 * Defines an ORMLite table row that ties one conversation, keyed by its id, to the patient or
 * place details shown with it, all kept as nullable strings. ORMLite builds rows through the
 * no-argument constructor and then fills the fields from columns named by the private companion
 * constants. Code that creates rows uses the id-only or the full constructor; the full one first
 * runs the id-only one, which runs the no-argument one. The kind of target is stored as its enum
 * name in the type column, not as an enum.
 */
package app.alerts

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import com.syvario.uc.data.XMPPTable

/**
 * Database table to hold the patient or place context of a conversation.
 *
 */
@DatabaseTable(tableName = "conversation_context")
class ConversationContext : XMPPTable {

    /**
     * Only the enum name reaches the database; for example PLACE is written as the string "PLACE"
     * into the type column.
     */
    enum class TargetKind {
        PATIENT, PLACE;
    }

    /**
     * With id = true this column is the primary key, so a second row with the same conversation id
     * replaces or clashes with the first rather than adding a row. Being lateinit, it stays unset
     * after the no-argument constructor until ORMLite or a caller assigns it, and reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    @DatabaseField(columnName = ConversationContext.CONVERSATION_ID, id = true)
    lateinit var conversationId: String

    @DatabaseField(columnName = ConversationContext.NAME)
    var name: String? = null

    @DatabaseField(columnName = ConversationContext.MRN)
    var mrn: String? = null

    @DatabaseField(columnName = ConversationContext.ROOM_NUMBER)
    var roomNumber: String? = null

    @DatabaseField(columnName = ConversationContext.ORG_UNIT)
    var orgUnit: String? = null

    @DatabaseField(columnName = ConversationContext.ADMITTED_DATE)
    var admittedDate: String? = null

    @DatabaseField(columnName = ConversationContext.DOB)
    var dob: String? = null

    @DatabaseField(columnName = ConversationContext.AGE)
    var age: String? = null

    @DatabaseField(columnName = ConversationContext.GENDER)
    var gender: String? = null

    @DatabaseField(columnName = ConversationContext.BED_NUMBER)
    var bedNumber: String? = null

    @DatabaseField(columnName = ConversationContext.LOCATION)
    var location: String? = null

    @DatabaseField(columnName = ConversationContext.PILLOW_NUMBER)
    var pillowNumber: String? = null

    @DatabaseField(columnName = ConversationContext.UID)
    var uid: String? = null

    @DatabaseField(columnName = ConversationContext.FACILITY)
    var facility: String? = null

    /**
     * Holds the TargetKind name or null; nothing here turns the string back into a TargetKind, so
     * readers compare against the enum names.
     */
    @DatabaseField(columnName = ConversationContext.TYPE)
    var type: String? = null

    @DatabaseField(columnName = ConversationContext.PATIENT_JID)
    var patientJid: String? = null

    /**
     * Constructor for ORM usage only!
     */
    constructor() : super()

    /**
     * Sets only the key, leaving every other column null until assigned.
     */
    constructor(conversationId: String) : this() {
        this.conversationId = conversationId
    }

    /**
     * Only some parameters have defaults: roomNumber, orgUnit, bedNumber, location, pillowNumber,
     * uid, facility and targetKind must always be passed, even when null, unless named arguments
     * are used.
     */
    constructor(conversationId: String,
                name: String? = null,
                mrn: String? = null,
                roomNumber: String?,
                orgUnit: String?,
                admittedDate: String? = null,
                dob: String? = null,
                age: String? = null,
                gender: String? = null,
                bedNumber: String?,
                location: String?,
                pillowNumber: String?,
                uid: String?,
                facility: String?,
                targetKind: TargetKind?,
                patientJid: String? = null) : this(conversationId) {
        this.name = name
        this.mrn = mrn
        this.roomNumber = roomNumber
        this.orgUnit = orgUnit
        this.admittedDate = admittedDate
        this.dob = dob
        this.age = age
        this.gender = gender
        this.bedNumber = bedNumber
        this.location = location
        this.pillowNumber = pillowNumber
        this.uid = uid
        this.facility = facility
        // A null targetKind is stored as a null column value.
        this.type = targetKind?.toString()
        this.patientJid = patientJid
    }

    /**
     * Gives XMPPTable the primary key, which is the conversation id itself.
     */
    override fun getIDAsString(): String? = conversationId

    /**
     * The annotations read these constants for column names, so changing a value changes which
     * database column the field maps to.
     */
    companion object {
        const val TAG = "ConversationContext"
        private const val CONVERSATION_ID = "conversation_Id"
        private const val NAME = "patient_name"
        private const val MRN = "mrn"
        private const val ROOM_NUMBER = "room_number"
        private const val ORG_UNIT = "org_unit"
        private const val ADMITTED_DATE = "admitted"
        private const val DOB = "dob"
        private const val AGE = "age"
        private const val GENDER = "gender"
        private const val BED_NUMBER = "bed_number"
        private const val LOCATION = "location"
        private const val PILLOW_NUMBER = "pillow_number"
        private const val UID = "uid"
        private const val FACILITY = "facility"
        private const val TYPE = "type"
        private const val PATIENT_JID = "patient_jid"
    }
}
