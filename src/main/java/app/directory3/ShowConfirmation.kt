/*
 * Confirmation state that is both a DirectoryState and a Parcelable. writeToParcel and
 * CREATOR.createFromParcel share one fixed order: labels carry a presence flag and a count,
 * Category is stored by name, and recipients are written as a string list. Any field change must
 * be made in both methods.
 */
package app.directory3

import android.os.Parcel
import android.os.Parcelable
import app.event.model.Category
import app.event.model.Label

data class ShowConfirmation(
    val name: String,
    val message: String?,
    val isMessageEditable: Boolean,
    val subject: String,
    val confirmationText: String?,
    val labels: List<Label>?,
    var to: String? = null,
    var patientJid: String? = null,
    var place: String? = null,
    var category: Category,
    val recipients: List<String> = emptyList(),
) : DirectoryState(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(message)
        parcel.writeInt(if (isMessageEditable) 1 else 0)
        parcel.writeString(subject)
        parcel.writeString(confirmationText)
        // Copying labels into a local lets the compiler smart-cast it to non-null in the else
        // branch.
        val labels = labels
        // Null labels write a single 0. Two labels write 1, 2, then two Label bodies. An empty
        // list writes 1, 0 and reads back as empty rather than null.
        if (labels == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(labels.size)
            labels.forEach {
                it.writeToParcel(parcel, 0)
            }
        }
        parcel.writeString(to)
        parcel.writeString(patientJid)
        parcel.writeString(place)
        // Stored by name, and Category.valueOf throws on read for an unknown name.
        parcel.writeString(category.name)
        parcel.writeStringList(recipients)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ShowConfirmation> {
        /**
         * Only name, subject, category and recipients are read with !!, matching their non-null
         * types. The other strings may come back null.
         */
        override fun createFromParcel(parcel: Parcel): ShowConfirmation = ShowConfirmation(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readString(),
            if (parcel.readInt() != 0) {
                // The flag was non-zero, so this reads the count and then exactly that many Label
                // bodies, as written.
                val size = parcel.readInt()
                val result = ArrayList<Label>()
                repeat(size) {
                    result.add(Label.CREATOR.createFromParcel(parcel))
                }
                result
            } else {
                null
            },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            Category.valueOf(parcel.readString()!!),
            parcel.createStringArrayList()!!
        )

        override fun newArray(size: Int): Array<ShowConfirmation?> = arrayOfNulls(size)
    }
}
