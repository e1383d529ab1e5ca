/*
 * Describes an event template: its category, priority, delivery type, subject and message text,
 * recipients and an optional action, and moves it between components as a Parcelable. Enums are
 * written by constant name and restored with valueOf, and nested models write themselves into the
 * same parcel. Every nullable object or list is preceded by an int flag, 1 when present and 0 when
 * null, and lists also by their size. The constructor and writeToParcel must therefore handle the
 * same fields in the same order.
 */
package app.event.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Allowed Category : @[Category]
 * Priority : @[Priority]
 * DeliveryType : @[DeliveryType]
 * subject : {editable, text}
 * groups: list of groups
 * labels: list of labels
 * Action: {label, icon, priority, placements}
 */

data class EventTemplate(val category: Category, val priority: Priority,
                         val name: String, val deliveryType: DeliveryType,
                    val subject: EditableString, val message: EditableString?,
                    val confirmationText: String?, val toLabel: String?, val toGroup: Group?,
                    val groups: List<Group>?, val labels: List<Label>?, var actions: Action?
) : Parcelable {

    /**
     * Each nested createFromParcel call consumes exactly the fields its writeToParcel wrote, so
     * the next read here starts right after it. Adding a field to a nested model shifts every
     * later read.
     */
    constructor(parcel: Parcel) : this(
        Category.valueOf(parcel.readString()),
        Priority.valueOf(parcel.readString()),
        parcel.readString(),
        DeliveryType.valueOf(parcel.readString()),
        EditableString.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() != 0) EditableString.CREATOR.createFromParcel(parcel) else null,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) Group.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) mutableListOf<Group>().apply {
            val size = parcel.readInt()
            for (i in 1..size)
                add(Group.CREATOR.createFromParcel(parcel))
        }
        else null,
        if (parcel.readInt() != 0) mutableListOf<Label>().apply {
            val size = parcel.readInt()
            for (i in 1..size)
                add(Label.CREATOR.createFromParcel(parcel))
        }
        else
            null,
        if(parcel.readInt() != 0) Action.CREATOR.createFromParcel(parcel) else null
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(category.name)
        parcel.writeString(priority.name)
        parcel.writeString(name)
        parcel.writeString(deliveryType.name)
        // Subject is non-null and is written without a flag, unlike message, which is why the
        // constructor reads it unconditionally.
        subject.writeToParcel(parcel, 0)
        if (message != null) {
            parcel.writeInt(1)
            message.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(confirmationText)
        parcel.writeString(toLabel)
        if (toGroup != null) {
            parcel.writeInt(1)
            toGroup.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (groups != null) {
            parcel.writeInt(1)
            parcel.writeInt(groups.size)
            groups.forEach { it.writeToParcel(parcel, 0) }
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
        // A single optional Action is written as flag 1 followed by its fields, or as flag 0
        // alone.
        if (actions != null) {
            parcel.writeInt(1)
            actions?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }


    companion object CREATOR : Parcelable.Creator<EventTemplate> {
        override fun createFromParcel(parcel: Parcel): EventTemplate {
            return EventTemplate(parcel)
        }

        override fun newArray(size: Int): Array<EventTemplate?> {
            return arrayOfNulls(size)
        }
    }
}
