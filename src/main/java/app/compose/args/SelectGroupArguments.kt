/*
 * Compose arguments offering a choice among several groups, each a GroupArguments entry. The
 * Parcel holds the shared header fields, then a count, then the entries one after another, and the
 * creator rebuilds the list from that count.
 */
package app.compose.args

import android.os.Parcel
import android.os.Parcelable
import app.chat.info.ParticipantRole
import com.syvario.uc.service.search.RosterSearchItem

data class SelectGroupArguments(
        val subject: String,
        override val clinicalContext: ParticipantRole,
        override val patientContext: RosterSearchItem?,
        val groupArguments: List<GroupArguments>
) : ComposeArguments(subject, clinicalContext, patientContext) {
    /** The groups the template can go to, one entry each. */
    val groups: List<GroupArguments> get() = groupArguments

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(subject)
        parcel.writeString(clinicalContext.name)
        parcel.writeParcelable(patientContext, flags)
        // The count tells the reader how many inline entries follow; an empty list writes just 0.
        parcel.writeInt(groupArguments.size)
        // Each entry writes its own fields with no class header, so reading must go through
        // GroupArguments.CREATOR in the same order.
        groupArguments.forEach { it.writeToParcel(parcel, 0) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectGroupArguments> = object : Parcelable.Creator<SelectGroupArguments> {
            override fun createFromParcel(parcel: Parcel): SelectGroupArguments {
                val subject = parcel.readString()
                val clinicalContext = ParticipantRole.valueOf(parcel.readString())
                val patientContext = parcel.readParcelable<RosterSearchItem>(SelectGroupArguments::class.java.classLoader)
                val count = parcel.readInt()
                val list = ArrayList<GroupArguments>(count)
                // Reads exactly count entries, which leaves the Parcel positioned just past the
                // last one.
                repeat(count) { list.add(GroupArguments.CREATOR.createFromParcel(parcel)) }
                return SelectGroupArguments(subject, clinicalContext, patientContext, list)
            }

            override fun newArray(size: Int) = arrayOfNulls<SelectGroupArguments>(size)
        }
    }
}
