/*
 * List model for an event template entry that can also be written into a Parcel. writeToParcel
 * writes subject, icon, to, action and enabled in that order, and EventTemplateItemCreator reads
 * them back in the same order, so the two must change together. CREATOR, exposed as a static field
 * through @JvmField, is where Android finds the creator.
 */
package app.chat.info

import android.os.Parcel
import android.os.Parcelable
import app.event.templates.Action

data class EventTemplateItemViewModel(
    val subject: String,
    val icon: Int,
    val to: String?,
    val action: Action?,
    val enabled: Boolean,
) : RecyclerViewViewModel(), Parcelable {
    /**
     * Only the subject decides identity, so an entry whose icon, action or enabled flag changes
     * still counts as the same item.
     */
    override fun same(recyclerViewViewModel: RecyclerViewViewModel): Boolean {
        return recyclerViewViewModel is EventTemplateItemViewModel && this.subject == recyclerViewViewModel.subject
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(this.subject)
        parcel.writeInt(this.icon)
        parcel.writeString(this.to)
        parcel.writeParcelable(this.action, i)
        // The flag is stored as an int, 1 for true and 0 for false; any nonzero value reads back
        // as true.
        parcel.writeInt(if (this.enabled) 1 else 0)
    }

    class EventTemplateItemCreator : Parcelable.Creator<EventTemplateItemViewModel> {
        override fun createFromParcel(parcel: Parcel): EventTemplateItemViewModel? {
            // readString()!! throws if the subject slot holds null.
            return EventTemplateItemViewModel(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString(),
                parcel.readParcelable(EventTemplateItemViewModel::class.java.classLoader),
                parcel.readInt() != 0
            )
        }

        override fun newArray(i: Int): Array<EventTemplateItemViewModel?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventTemplateItemViewModel> =
            EventTemplateItemCreator()
    }
}
