/*
 * Carries a key with an optional value and lets it cross Android component or process boundaries
 * by writing both strings to a Parcel and reading them back.
 */
package app.event.model

import android.os.Parcel
import android.os.Parcelable

data class Label(val key: String, var value: String? = null) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(key)
        writeString(value)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Label> {
        /**
         * Reads key then value, the same order writeToParcel writes them; changing one side alone
         * would swap the fields.
         */
        override fun createFromParcel(input: Parcel): Label = Label(input.readString(), input.readString())
        override fun newArray(size: Int): Array<Label?> = arrayOfNulls(size)
    }
}
