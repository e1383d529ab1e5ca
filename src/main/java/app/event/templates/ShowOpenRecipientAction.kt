/*
 * A parcelable action that asks ActionRouter to open the directory dialog for picking recipients.
 * It carries the context, category, subject, confirmation setting and whether several recipients
 * may be picked. The router derives the participant role from the category and passes the
 * multi-select flag to the dialog's multi-select button. Fields are written and read in one fixed
 * order.
 */
package app.event.templates

import android.os.Parcel
import android.os.Parcelable
import app.directory3.ShowConfirmation
import app.event.model.Category
import com.syvario.uc.service.search.RosterSearchItem

data class ShowOpenRecipientAction(val patientContext: RosterSearchItem?,
                              val category: Category,
                              val subject: String,
                              val showConfirmation: ShowConfirmation,
                              val multiSelectRecipients: Boolean) : Action() {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(patientContext, flags)
        dest.writeString(category.name)
        dest.writeString(subject)
        showConfirmation.writeToParcel(dest, 0)
        // The flag is stored as the int 1 or 0, and the creator treats any nonzero value as true.
        dest.writeInt(if (multiSelectRecipients) 1 else 0)
    }

    override fun toString() =
        "ShowOpenRecipient(patientContext=$patientContext, category=$category, subject=$subject, showConfirmation=$showConfirmation, multiSelectRecepients=$multiSelectRecipients)"

    class ShowOpenRecipientActionCreator : Parcelable.Creator<ShowOpenRecipientAction> {
        /**
         * These reads mirror writeToParcel field by field. Reordering either side shifts every
         * later field, so values land in the wrong slots or a non-null assertion fails.
         */
        override fun createFromParcel(source: Parcel) = ShowOpenRecipientAction(
                source.readParcelable(ShowOpenRecipientAction::class.java.classLoader),
                Category.valueOf(source.readString()!!),
                source.readString()!!,
                ShowConfirmation.CREATOR.createFromParcel(source),
                source.readInt() != 0)

        override fun newArray(size: Int): Array<ShowOpenRecipientAction?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShowOpenRecipientAction> = ShowOpenRecipientActionCreator()
    }
}
