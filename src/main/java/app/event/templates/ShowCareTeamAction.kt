/*
 * A parcelable action that asks ActionRouter to open care-team selection for a patient context,
 * category and subject. writeToParcel and the nested creator must keep the same field order:
 * context, category name, subject, then the confirmation setting.
 */
package app.event.templates

import android.os.Parcel
import android.os.Parcelable
import app.directory3.ShowConfirmation
import app.event.model.Category
import com.syvario.uc.service.search.RosterSearchItem

data class ShowCareTeamAction(
    val patientContext: RosterSearchItem?,
    val category: Category,
    val subject: String,
    val showConfirmation: ShowConfirmation
) : Action() {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(patientContext, flags)
        dest.writeString(category.name)
        dest.writeString(subject)
        // The confirmation setting is written inline with no class header, so the creator reads it
        // back through ShowConfirmation.CREATOR.
        showConfirmation.writeToParcel(dest, 0)
    }

    override fun toString() =
        "ShowCareTeam(patientContext=$patientContext, category=$category, subject=$subject, showConfirmation=$showConfirmation)"

    class ShowCareTeamActionCreator :
        Parcelable.Creator<ShowCareTeamAction> {
        /**
         * The category travels as its enum name. valueOf throws if the stored name no longer
         * matches a constant, and a missing subject fails the non-null assertion.
         */
        override fun createFromParcel(source: Parcel) = ShowCareTeamAction(
            source.readParcelable(ShowCareTeamAction::class.java.classLoader),
            Category.valueOf(source.readString()!!),
            source.readString()!!,
            ShowConfirmation.CREATOR.createFromParcel(source)
        )

        override fun newArray(size: Int): Array<ShowCareTeamAction?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShowCareTeamAction> =
            ShowCareTeamActionCreator()
    }
}
