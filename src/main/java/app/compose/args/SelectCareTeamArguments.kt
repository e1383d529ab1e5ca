/*
 * Compose arguments for picking a care team, flattened into a Parcel as subject, role name, roster
 * item, category name and confirmation settings. The creator reads them back in that same order,
 * so the two methods must change together.
 */
package app.compose.args

import android.os.Parcel
import android.os.Parcelable
import app.chat.info.ParticipantRole
import app.directory3.ShowConfirmation
import app.event.model.Category
import com.syvario.uc.service.search.RosterSearchItem

data class SelectCareTeamArguments(
        val subject: String,
        override val clinicalContext: ParticipantRole,
        override val patientContext: RosterSearchItem?,
        val category: Category,
        val showConfirmation: ShowConfirmation
) : ComposeArguments(subject, clinicalContext, patientContext) {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(subject)
        // Enums travel by name and are restored with valueOf, which throws if the name matches no
        // constant.
        parcel.writeString(clinicalContext.name)
        parcel.writeParcelable(patientContext, flags)
        parcel.writeString(category.name)
        // Written inline rather than through writeParcelable, so no class name precedes it and the
        // creator must call ShowConfirmation.CREATOR directly.
        showConfirmation.writeToParcel(parcel, 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectCareTeamArguments> = object : Parcelable.Creator<SelectCareTeamArguments> {
            override fun createFromParcel(parcel: Parcel) = SelectCareTeamArguments(
                    parcel.readString(),
                    ParticipantRole.valueOf(parcel.readString()),
                    parcel.readParcelable(SelectCareTeamArguments::class.java.classLoader),
                    Category.valueOf(parcel.readString()),
                    ShowConfirmation.CREATOR.createFromParcel(parcel))

            override fun newArray(size: Int) = arrayOfNulls<SelectCareTeamArguments>(size)
        }
    }
}
