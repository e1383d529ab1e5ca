/*
 * Parcelable holder of a subject, an optional recipient and an optional action, written to a
 * Parcel and read back field by field in the same order.
 */
package app.compose.args

import android.os.Parcel
import android.os.Parcelable
import app.event.templates.Action

data class GroupArguments(val subject: String, val to: String?, val action: Action?) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(subject)
        parcel.writeString(to)
        parcel.writeParcelable(action, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupArguments> = object : Parcelable.Creator<GroupArguments> {
            // Reads the fields in the order writeToParcel wrote them, and unmarshals the action
            // with this class's loader.
            override fun createFromParcel(parcel: Parcel) = GroupArguments(
                    parcel.readString(), parcel.readString(), parcel.readParcelable(GroupArguments::class.java.classLoader))

            override fun newArray(size: Int) = arrayOfNulls<GroupArguments>(size)
        }
    }
}
