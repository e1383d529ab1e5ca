/*
 * Carries the values for a template confirmation dialog and flattens them into an Android Parcel
 * and back. writeToParcel and createFromParcel must stay in lockstep: each field is written and
 * read in the same order, the Boolean travels as an int, the nullable label list is preceded by a
 * presence flag, and the category travels by enum name. Reordering or adding a field on one side
 * only shifts every later read.
 */
package app.events.templates.confirm

import android.os.Parcel
import android.os.Parcelable
import app.event.model.Category
import app.event.model.Label

data class ConfirmationDialogArguments(
    val name: String,
    val subject: String,
    val patientId: String?,
    val placeId: String?,
    val message: String?,
    val isMessageEditable: Boolean,
    val destination: String?,
    val confirmationText: String?,
    val labels: List<Label>?,
    val category: Category,
    val recipients: List<String>
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(subject)
        parcel.writeString(patientId)
        parcel.writeString(placeId)
        parcel.writeString(message)
        parcel.writeInt(if (isMessageEditable) 1 else 0)
        parcel.writeString(destination)
        parcel.writeString(confirmationText)
        // A 1 flag followed by the count and each label marks a present list, while a lone 0 marks
        // null, so an empty list (flag 1, count 0) stays distinct from null.
        if (labels != null) {
            parcel.writeInt(1)
            parcel.writeInt(labels.size)
            labels.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(category.name)
        parcel.writeStringList(recipients)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConfirmationDialogArguments> {
        override fun createFromParcel(parcel: Parcel): ConfirmationDialogArguments {
            // name and subject are written from non-null properties, so a null read here means the
            // parcel is out of step and fails at once.
            val name = parcel.readString()!!
            val subject = parcel.readString()!!
            val patientId = parcel.readString()
            val placeId = parcel.readString()
            val message = parcel.readString()
            val messageEditable = parcel.readInt() != 0
            val destination = parcel.readString()
            val confirmationText = parcel.readString()

            val labels = if (parcel.readInt() != 0) {
                var numLabels = parcel.readInt()
                val labels = ArrayList<Label>(numLabels)
                while (numLabels-- != 0) {
                    labels.add(Label.CREATOR.createFromParcel(parcel) as Label)
                }
                labels
            } else {
                null
            }
            // valueOf throws if the stored name matches no Category constant.
            val category = Category.valueOf(parcel.readString()!!)
            val recipients = parcel.createStringArrayList()!!

            return ConfirmationDialogArguments(
                name,
                subject,
                patientId,
                placeId,
                message,
                messageEditable,
                destination,
                confirmationText,
                labels,
                category,
                recipients
            )
        }

        override fun newArray(size: Int): Array<ConfirmationDialogArguments?> {
            return arrayOfNulls(size)
        }
    }
}
