/*
 * Identifies a group by uid together with its name and facility name, and passes these three
 * strings through a Parcel in the fixed order uid, name, facilityName.
 */
package app.event.model

import android.os.Parcel
import android.os.Parcelable

data class Group(val uid: String, val name: String, val facilityName: String) : Parcelable {
    /**
     * Reads the three strings in the order writeToParcel writes them. Changing the order on only
     * one side would silently swap the fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uid)
        parcel.writeString(name)
        parcel.writeString(facilityName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Group> {
        override fun createFromParcel(parcel: Parcel): Group {
            return Group(parcel)
        }

        override fun newArray(size: Int): Array<Group?> {
            return arrayOfNulls(size)
        }
    }
}
