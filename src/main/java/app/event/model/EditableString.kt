/*
 * Pairs a text with a flag saying whether it may be edited, and passes both through a Parcel.
 */
package app.event.model

import android.os.Parcel
import android.os.Parcelable

data class EditableString(val editable: Boolean, val text: String) : Parcelable {
    /**
     * The flag is read first, as the int 1 or 0 that writeToParcel writes before the text, so both
     * sides must keep this order.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if(editable) 1 else 0 )
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EditableString> {
        override fun createFromParcel(parcel: Parcel): EditableString {
            return EditableString(parcel)
        }

        override fun newArray(size: Int): Array<EditableString?> {
            return arrayOfNulls(size)
        }
    }
}
