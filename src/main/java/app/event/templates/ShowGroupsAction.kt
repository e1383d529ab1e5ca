/*
 * A parcelable action that holds target groups plus a follow-up action, which ActionRouter
 * rebuilds once per group. The parcel layout is the context, the category name, the group count,
 * each group written inline, the subject, and then the nested action. createFromParcel reads in
 * exactly that order.
 */
package app.event.templates

import android.os.Parcel
import android.os.Parcelable
import app.event.model.Category
import app.event.model.Group
import com.syvario.uc.service.search.RosterSearchItem

data class ShowGroupsAction(
    val patientContext: RosterSearchItem?,
    val category: Category,
    val groups: List<Group>,
    val subject: String,
    val action: Action
) : Action() {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(patientContext, flags)
        dest.writeString(category.name)
        // The count comes before the groups so the reader knows how many inline Group records
        // follow. For example, two groups write 2 and then two records.
        dest.writeInt(groups.size)
        groups.forEach { group -> group.writeToParcel(dest, 0) }
        dest.writeString(subject)
        // writeParcelable records the follow-up's class along with its data, so any Action subtype
        // round-trips. The reader asserts the result is non-null.
        dest.writeParcelable(action, flags)
    }

    override fun toString() =
        "ShowGroups(patientContext=$patientContext, category=$category, groups=$groups, subject=$subject, action=$action)"

    class ShowGroupsActionCreator :
        Parcelable.Creator<ShowGroupsAction> {
        override fun createFromParcel(source: Parcel) =
            ShowGroupsAction(
                source.readParcelable(ShowGroupsAction::class.java.classLoader),
                Category.valueOf(source.readString()!!),
                mutableListOf<Group>().apply {
                    // The loop reads exactly the written count, so an empty list writes 0 and
                    // reads back as an empty list.
                    repeat(source.readInt()) {
                        add(Group.CREATOR.createFromParcel(source))
                    }
                },
                source.readString()!!,
                source.readParcelable(ShowGroupsAction::class.java.classLoader)!!
            )

        override fun newArray(size: Int): Array<ShowGroupsAction?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShowGroupsAction> =
            ShowGroupsActionCreator()
    }
}
