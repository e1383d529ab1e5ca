/*
 * Compose arguments for choosing open recipients, with the same Parcel layout as the care-team
 * arguments plus a trailing multi-select flag. The creator mirrors writeToParcel's order field for
 * field, ending with that flag.
 */
package app.compose.args

import android.os.Parcel
import android.os.Parcelable
import app.chat.info.ParticipantRole
import app.directory3.ShowConfirmation
import app.event.model.Category
import com.syvario.uc.service.search.RosterSearchItem

data class SelectOpenRecipientArguments(
        val subject: String,
        override val clinicalContext: ParticipantRole,
        override val patientContext: RosterSearchItem?,
        val category: Category,
        val showConfirmation: ShowConfirmation,
        val multiSelectRecepients: Boolean
) : ComposeArguments(subject, clinicalContext, patientContext) {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(subject)
        parcel.writeString(clinicalContext.name)
        parcel.writeParcelable(patientContext, flags)
        parcel.writeString(category.name)
        // Confirmation settings go inline, so the creator restores them through
        // ShowConfirmation.CREATOR before it reads the flag.
        showConfirmation.writeToParcel(parcel, 0)
        // The flag is stored as an int, 1 for true and 0 for false.
        parcel.writeInt(if (multiSelectRecepients) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectOpenRecipientArguments> = object : Parcelable.Creator<SelectOpenRecipientArguments> {
            override fun createFromParcel(parcel: Parcel) = SelectOpenRecipientArguments(
                    parcel.readString(),
                    ParticipantRole.valueOf(parcel.readString()),
                    parcel.readParcelable(SelectOpenRecipientArguments::class.java.classLoader),
                    Category.valueOf(parcel.readString()),
                    ShowConfirmation.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0)

            override fun newArray(size: Int) = arrayOfNulls<SelectOpenRecipientArguments>(size)
        }
    }
}
