/*
 * Holds the directory dialog's setup as a Parcelable: a role and a purpose enum, eleven visibility
 * flags, an optional patient, conversation, compose and coverage inputs, and a dial number.
 * writeToParcel and CREATOR.createFromParcel form one fixed sequence: two enum names, eleven 1/0
 * ints, then the optional values. Any added, removed or reordered field must be changed in both
 * methods.
 */
package app.directory3

import android.os.Parcel
import android.os.Parcelable
import app.chat.info.ParticipantRole
import app.compose.args.ComposeArguments
import app.coverage.CoverageRequestArguments
import com.syvario.uc.service.search.RosterSearchItem

data class DirectoryDialogArguments(
    var defaultContext: ParticipantRole = ParticipantRole.STAFF,
    val purpose: DirectoryAction,
    val backButtonVisibleAtStart: Boolean = false,
    val staffVisible: Boolean = false,
    val careTeamVisible: Boolean = false,
    val patientsVisible: Boolean = false,
    val templatesVisible: Boolean = false,
    val templateGroupsVisible: Boolean = false,
    val templatesCareTeamVisible: Boolean = false,
    val participantsVisible: Boolean = false,
    val keypadVisible: Boolean = false,
    val showKeypadButton: Boolean = false,
    val showMultiSelectButton: Boolean = false,
    var patientInfo: RosterSearchItem? = null,
    var conversationId: String? = null,
    val templateDeliveryArguments: ComposeArguments? = null,
    val coverageRequestArguments: CoverageRequestArguments? = null,
    val directDialNumber: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Enums are stored by name, and valueOf on read throws for a name the enum no longer has.
        parcel.writeString(defaultContext.name)
        parcel.writeString(purpose.name)
        // Each boolean is written as 1 or 0. For example, only staffVisible true gives
        // 0,1,0,0,0,0,0,0,0,0,0.
        parcel.writeInt(if (backButtonVisibleAtStart) 1 else 0)
        parcel.writeInt(if (staffVisible) 1 else 0)
        parcel.writeInt(if (careTeamVisible) 1 else 0)
        parcel.writeInt(if (patientsVisible) 1 else 0)
        parcel.writeInt(if (templatesVisible) 1 else 0)
        parcel.writeInt(if (templateGroupsVisible) 1 else 0)
        parcel.writeInt(if (templatesCareTeamVisible) 1 else 0)
        parcel.writeInt(if (participantsVisible) 1 else 0)
        parcel.writeInt(if (keypadVisible) 1 else 0)
        parcel.writeInt(if (showKeypadButton) 1 else 0)
        parcel.writeInt(if (showMultiSelectButton) 1 else 0)
        parcel.writeParcelable(patientInfo, flags)
        parcel.writeString(conversationId)
        parcel.writeParcelable(templateDeliveryArguments, flags)
        // Coverage gets its own 1/0 presence int before its body, unlike patientInfo and
        // templateDeliveryArguments, which rely on writeParcelable's own null marker.
        if (null != coverageRequestArguments) {
            parcel.writeInt(1)
            coverageRequestArguments.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(directDialNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit the static CREATOR field that Parcelable
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<DirectoryDialogArguments> {
        override fun createFromParcel(parcel: Parcel): DirectoryDialogArguments {
            // Arguments are positional and must follow the constructor order, which equals the
            // write order. Two swapped booleans would still compile but would silently exchange
            // flags.
            return DirectoryDialogArguments(
                ParticipantRole.valueOf(parcel.readString()!!),
                DirectoryAction.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readParcelable<RosterSearchItem>(DirectoryDialogArguments::class.java.classLoader),
                parcel.readString(),
                parcel.readParcelable<ComposeArguments>(DirectoryDialogArguments::class.java.classLoader),
                if (parcel.readInt() != 0) CoverageRequestArguments.CREATOR.createFromParcel(parcel) else null,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DirectoryDialogArguments?> {
            return arrayOfNulls(size)
        }
    }
}
