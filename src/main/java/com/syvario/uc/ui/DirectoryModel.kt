/*
 * Models the rows of a directory list as a sealed pair of patient and staff entries that share
 * identity, naming, action and category fields. Each subclass writes itself into an Android Parcel
 * field by field and rebuilds itself through its CREATOR by reading the same fields back in the
 * same order, so the writer and reader of a class must always change together. Each subclass's
 * same() compares ids only, and only within its own subclass. Enums travel as their constant
 * names, and nullable ints and booleans travel as int markers.
 */
package com.syvario.uc.ui

import android.os.Parcel
import android.os.Parcelable
import app.alerts.Contact.Presence
import app.directory2.action.DirectoryAction
import app.ui.common.ConnectionState
import app.roster.search4.RosterCategoryType
import app.chat.info.RecyclerViewViewModel
import app.roster.search.EntryType
import com.syvario.uc.service.search.RosterSearchItem.RosterItemType

/**
 * The shared fields are open vars that each subclass overrides and passes straight up through this
 * constructor, so reading them through a DirectoryModel reference returns the subclass's property.
 * Being sealed, the two nested classes are the only subtypes, so a when over DirectoryModel can
 * cover both without an else branch.
 */
sealed class DirectoryModel(
    open var id: String,
    open var fullName: String,
    open var type: RosterItemType,
    open var entryType: EntryType,
    open var directoryActions: List<DirectoryAction>,
    open var conversationId: String?,
    open var searchCategory: RosterCategoryType,
) : RecyclerViewViewModel(), Parcelable {
    //patient view
    data class PatientViewModel(
        override var id: String = "",
        override var fullName: String = "",
        override var type: RosterItemType = RosterItemType.PATIENT,
        override var entryType: EntryType = EntryType.PATIENT,
        override var directoryActions: List<DirectoryAction> = emptyList(),
        override var conversationId: String? = null,
        var roomNumber: String = "",
        var medicalRecordNumber: String = "",
        var unit: String? = null,
        var admitted: String? = null,
        var dob: String = "",
        var sex: String = "",
        var bedNumber: String = "",
        var location: String? = null,
        var age: String = "",
        var pillowNumber: String? = null,
        var uid: String? = null,
        override var searchCategory: RosterCategoryType = RosterCategoryType.CATEGORY_TYPE_OFFLINE,
    ) : DirectoryModel(
        id, fullName, type, entryType, directoryActions,
        conversationId, searchCategory
    ), Parcelable {

        /**
         * Identity for list diffing: two patients with the same id count as the same row even if
         * room, bed or any other field differs, while a staff row never matches a patient row even
         * with an equal id. Full content equality comes from the data class equals, which covers
         * every constructor property.
         */
        override fun same(recyclerViewViewModel: RecyclerViewViewModel): Boolean {
            return when (recyclerViewViewModel) {
                is PatientViewModel -> id == recyclerViewViewModel.id
                else -> false
            }
        }

        /**
         * Zero means the parcel carries no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The write order here is a contract with createFromParcel below: each value is read back
         * by position, not by name, so inserting, removing or reordering a write without the same
         * change in the reader shifts every later field. For example, a swap of roomNumber and
         * medicalRecordNumber would silently swap their values on the other side.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
            writeString(id)
            writeString(fullName)
            // Enums are written as names and rebuilt with valueOf, which throws
            // IllegalArgumentException if the name does not match a constant of the reading side.
            writeString(type.name)
            writeString(entryType.name)
            // The count comes first so the reader knows how many actions to read; an empty list
            // writes 0 and nothing else.
            writeInt(directoryActions.size)
            directoryActions.forEach { directoryAction ->
                directoryAction.writeToParcel(this, 0)
            }
            // From here on the nullable fields (conversationId, unit, admitted, location,
            // pillowNumber, uid) may write null, which readString returns as null; the rest are
            // non-null String properties.
            writeString(conversationId)
            writeString(roomNumber)
            writeString(medicalRecordNumber)
            writeString(unit)
            writeString(admitted)
            writeString(dob)
            writeString(sex)
            writeString(bedNumber)
            writeString(location)
            writeString(age)
            writeString(pillowNumber)
            writeString(uid)
            writeString(searchCategory.name)
        }


        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<PatientViewModel> {
                // Reads follow the write order exactly, and the !! calls sit only on fields that
                // writeToParcel wrote from non-null properties.
                override fun createFromParcel(parcel: Parcel) = parcel.run {
                    PatientViewModel(
                        id = readString()!!,
                        fullName = readString()!!,
                        type = RosterItemType.valueOf(readString()!!),
                        entryType = EntryType.valueOf(readString()!!),
                        directoryActions = mutableListOf<DirectoryAction>().apply {
                            // Inside apply, this is the list being filled, so this@run is needed
                            // to hand the parcel itself to each DirectoryAction reader; every
                            // action consumes its own fields from the parcel before the next read
                            // begins.
                            repeat(readInt()) {
                                add(DirectoryAction.CREATOR.createFromParcel(this@run))
                            }
                        },
                        conversationId = readString(),
                        roomNumber = readString()!!,
                        medicalRecordNumber = readString()!!,
                        unit = readString(),
                        admitted = readString(),
                        dob = readString()!!,
                        sex = readString()!!,
                        bedNumber = readString()!!,
                        location = readString(),
                        age = readString()!!,
                        pillowNumber = readString(),
                        uid = readString(),
                        searchCategory = RosterCategoryType.valueOf(readString()!!)
                    )
                }

                // Returns an array of nulls that the platform fills when reading typed arrays of
                // patients.
                override fun newArray(size: Int) = Array<PatientViewModel?>(size) { null }
            }
        }
    }


    //staff view
    class StaffViewModel(
        override var id: String = "",
        override var fullName: String = "",
        override var type: RosterItemType = RosterItemType.USER,
        override var entryType: EntryType = EntryType.USER,
        override var directoryActions: List<DirectoryAction> = emptyList(),
        override var conversationId: String? = null,
        var displayName: String = "",
        val subhead1: String? = null,
        val subhead2: String? = null,
        val presence: Presence = Presence.AVAILABLE,
        val showPresenceCheckMark: Boolean = false,
        val icon: Int? = null,
        var isFavorite: Boolean = false,
        var connectionState: ConnectionState = ConnectionState.ENABLED,
        var enabled: Boolean = true,
        var isMultiselected: Boolean = false,
        var isMultiselectDisabled: Boolean = false,
        var isIncomplete: Boolean = false,
        var isDialerActive: Boolean = false,
        var transformedPhoneNumber: String = "",
        val availableMembers: Int = 0,
        override var searchCategory: RosterCategoryType = RosterCategoryType.CATEGORY_TYPE_OFFLINE,
    ) : DirectoryModel(id, fullName, type, entryType, directoryActions,
        conversationId, searchCategory
    ), Parcelable {

        /**
         * Same identity rule as for patients: only another StaffViewModel with an equal id
         * matches.
         */
        override fun same(recyclerViewViewModel: RecyclerViewViewModel) =
            when (recyclerViewViewModel) {
                is StaffViewModel -> id == recyclerViewViewModel.id
                else -> false
            }


        /**
         * Same positional contract as the patient writer, paired with the CREATOR below; booleans
         * are written as 1 for true and 0 for false because the reader turns any non-zero int into
         * true.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
            writeString(id)
            writeString(fullName)
            writeString(type.name)
            writeString(entryType.name)
            writeInt(directoryActions.size)
            directoryActions.forEach { directoryAction ->
                directoryAction.writeToParcel(this, 0)
            }
            writeString(conversationId)
            writeString(displayName)
            writeString(subhead1)
            writeString(subhead2)
            writeString(presence.name)
            writeInt(if (showPresenceCheckMark) 1 else 0)
            // The nullable icon uses a presence marker: null writes the single int 0, while an
            // icon of 5 writes 1 then 5. The reader checks the marker before deciding whether to
            // read the value, so dropping the marker would shift every later field by one.
            if (icon != null) {
                writeInt(1)
                writeInt(icon)
            } else {
                writeInt(0)
            }
            // The block of five flags after connectionState must keep this exact order, since the
            // reader has no names to tell them apart.
            writeInt(if (isFavorite) 1 else 0)
            writeString(connectionState.name)
            writeInt(if (enabled) 1 else 0)
            writeInt(if (isMultiselected) 1 else 0)
            writeInt(if (isMultiselectDisabled) 1 else 0)
            writeInt(if (isIncomplete) 1 else 0)
            writeInt(if (isDialerActive) 1 else 0)
            writeString(transformedPhoneNumber)
            writeInt(availableMembers)
            // searchCategory is written last and read last.
            writeString(searchCategory.name)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * This is a plain class, so equality is written by hand and compares every constructor
         * property, including directoryActions by list equality element by element. Any new
         * property must be added here, in hashCode and in toString, or two rows that differ in it
         * will compare equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is StaffViewModel) return false

            return id == other.id &&
                    fullName == other.fullName &&
                    type == other.type &&
                    entryType == other.entryType &&
                    directoryActions == other.directoryActions &&
                    conversationId == other.conversationId &&
                    displayName == other.displayName &&
                    subhead1 == other.subhead1 &&
                    subhead2 == other.subhead2 &&
                    presence == other.presence &&
                    showPresenceCheckMark == other.showPresenceCheckMark &&
                    icon == other.icon &&
                    isFavorite == other.isFavorite &&
                    connectionState == other.connectionState &&
                    enabled == other.enabled &&
                    isMultiselected == other.isMultiselected &&
                    isMultiselectDisabled == other.isMultiselectDisabled &&
                    isIncomplete == other.isIncomplete &&
                    isDialerActive == other.isDialerActive &&
                    transformedPhoneNumber == other.transformedPhoneNumber &&
                    availableMembers == other.availableMembers &&
                    searchCategory == other.searchCategory
        }

        /**
         * Follows the same fields and order as equals, so equal objects produce equal hashes. Each
         * step multiplies by 31 and adds the next field's hash, with Int overflow simply wrapping;
         * null fields add 0 and booleans add 1 or 0. Because many fields are mutable vars,
         * changing one after the object is stored in a hash-based collection changes its hash.
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + fullName.hashCode()
            result = 31 * result + type.hashCode()
            result = 31 * result + entryType.hashCode()
            result = 31 * result + directoryActions.hashCode()
            result = 31 * result + (conversationId?.hashCode() ?: 0)
            result = 31 * result + displayName.hashCode()
            result = 31 * result + (subhead1?.hashCode() ?: 0)
            result = 31 * result + (subhead2?.hashCode() ?: 0)
            result = 31 * result + presence.hashCode()
            result = 31 * result + (if (showPresenceCheckMark) 1 else 0)
            result = 31 * result + (icon?.hashCode() ?: 0)
            result = 31 * result + (if (isFavorite) 1 else 0)
            result = 31 * result + connectionState.hashCode()
            result = 31 * result + (if (enabled) 1 else 0)
            result = 31 * result + (if (isMultiselected) 1 else 0)
            result = 31 * result + (if (isMultiselectDisabled) 1 else 0)
            result = 31 * result + (if (isIncomplete) 1 else 0)
            result = 31 * result + (if (isDialerActive) 1 else 0)
            result = 31 * result + transformedPhoneNumber.hashCode()
            // The Int count adds its own value as its hash.
            result = 31 * result + availableMembers
            result = 31 * result + searchCategory.hashCode()
            return result
        }

        /**
         * Lists every constructor property in declaration order, in the same format a data class
         * would print.
         */
        override fun toString(): String {
            return "StaffViewModel(id=$id, fullName=$fullName, type=$type, entryType=$entryType, " +
                    "directoryActions=$directoryActions, conversationId=$conversationId, " +
                    "displayName=$displayName, subhead1=$subhead1, subhead2=$subhead2, presence=$presence, " +
                    "showPresenceCheckMark=$showPresenceCheckMark, icon=$icon, isFavorite=$isFavorite, " +
                    "connectionState=$connectionState, enabled=$enabled, isMultiselected=$isMultiselected, " +
                    "isMultiselectDisabled=$isMultiselectDisabled, isIncomplete=$isIncomplete, " +
                    "isDialerActive=$isDialerActive, transformedPhoneNumber=$transformedPhoneNumber, " +
                    "availableMembers=$availableMembers, searchCategory=$searchCategory)"
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<StaffViewModel> {
                // Reads in the exact order of writeToParcel above; readInt() != 0 reverses the 1/0
                // encoding of each boolean flag.
                override fun createFromParcel(parcel: Parcel) = parcel.run {
                    StaffViewModel(
                        id = readString()!!,
                        fullName = readString()!!,
                        type = RosterItemType.valueOf(readString()!!),
                        entryType = EntryType.valueOf(readString()!!),
                        directoryActions = mutableListOf<DirectoryAction>().apply {
                            // this@run passes the parcel rather than the list under construction,
                            // and the count read here fixes how many actions are rebuilt; a count
                            // of 0 gives an empty list.
                            repeat(readInt()) {
                                add(DirectoryAction.CREATOR.createFromParcel(this@run))
                            }
                        },
                        conversationId = readString(),
                        displayName = readString()!!,
                        subhead1 = readString(),
                        subhead2 = readString(),
                        presence = Presence.valueOf(readString()!!),
                        showPresenceCheckMark = readInt() != 0,
                        icon = if (readInt() != 0) readInt() else null,
                        isFavorite = readInt() != 0,
                        connectionState = ConnectionState.valueOf(readString()!!),
                        enabled = readInt() != 0,
                        isMultiselected = readInt() != 0,
                        isMultiselectDisabled = readInt() != 0,
                        isIncomplete = readInt() != 0,
                        isDialerActive = readInt() != 0,
                        transformedPhoneNumber = readString()!!,
                        availableMembers = readInt(),
                        searchCategory = RosterCategoryType.valueOf(readString()!!)
                    )

                }

                // Returns an array of nulls sized for the platform to fill with staff entries.
                override fun newArray(size: Int) = Array<StaffViewModel?>(size) { null }

            }
        }
    }
}
