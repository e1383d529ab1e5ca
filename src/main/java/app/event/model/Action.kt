/*
 * Holds one action offered with an event template and moves it between Android components as a
 * Parcelable. The parcel constructor must read fields in the order writeToParcel writes them:
 * label, icon, priority, then a count followed by that many placement names.
 */
package app.event.model

import android.os.Parcel
import android.os.Parcelable
import app.placements.Placement

data class Action(val label: String, var icon: String, var priority: Int, var placements: List<Placement>) :
    Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        mutableListOf<Placement>().apply {
            val size = parcel.readInt()
            // With a count of zero the range 1..0 is empty, so no names are read.
            for (i in 1..size) {
                // Placements are stored by name and rebuilt with valueOf, so each name written
                // must be one that valueOf accepts.
                add(Placement.valueOf(parcel.readString()))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(icon)
        parcel.writeInt(priority)
        parcel.writeInt(placements.size)
        placements.forEach { parcel.writeString(it.name) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Action> {
        override fun createFromParcel(parcel: Parcel): Action {
            return Action(parcel)
        }

        override fun newArray(size: Int): Array<Action?> {
            return arrayOfNulls(size)
        }
    }
}
