/*
 * Carries the data for confirming an outgoing event and moves it between components as a
 * Parcelable. writeToParcel and the parcel constructor must keep the same field order. The
 * nullable group and label list are each preceded by an int flag, 1 when present and 0 when
 * absent, and the label list also by its size. The category travels by constant name.
 */
package app.event.model

import android.os.Parcel
import android.os.Parcelable

data class ConfirmationModel(
    val name: String, val subject: String, val message: String?, val isMessageEditable: Boolean,
    val confirmationText: String?, val toGroup: Group?, val labels: List<Label>?,
    val destination: String?, val patientId: String?, val placeId: String?,
    val category: Category, val recipients: List<String>
) : Parcelable {

    /**
     * Reads back in the exact order of writeToParcel. For example, a model with no group and two
     * labels is read as flag 0, then flag 1, size 2 and two labels, and the reads after that
     * continue with destination.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() != 0) Group.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) mutableListOf<Label>().apply {
            val size = parcel.readInt()
            for (i in 1..size)
                add(Label.CREATOR.createFromParcel(parcel))
        } else
            null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        Category.valueOf(parcel.readString()),
        parcel.createStringArrayList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(subject)
        parcel.writeString(message)
        // The boolean is stored as 1 or 0, and the constructor treats any non-zero int as true.
        parcel.writeInt(if (isMessageEditable) 1 else 0)
        parcel.writeString(confirmationText)
        if (toGroup != null) {
            parcel.writeInt(1)
            toGroup.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (labels != null) {
            parcel.writeInt(1)
            parcel.writeInt(labels.size)
            labels.forEach { it.writeToParcel(parcel, 0) }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(destination)
        parcel.writeString(patientId)
        parcel.writeString(placeId)
        parcel.writeString(category.name)
        parcel.writeStringList(recipients)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConfirmationModel> {
        override fun createFromParcel(parcel: Parcel): ConfirmationModel {
            return ConfirmationModel(parcel)
        }

        override fun newArray(size: Int): Array<ConfirmationModel?> {
            return arrayOfNulls(size)
        }
    }
}
