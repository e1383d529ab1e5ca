/*
 * Carries the arguments for the template screen as a Parcelable: a ContextKind, an optional list
 * of GroupArguments and an optional roster item. writeToParcel and
 * ArgumentsCreator.createFromParcel must keep the same field order (context name, group presence
 * flag, optional count and items, roster item), because the Parcel holds no field names and a
 * mismatch would misread every later value.
 */
package app.event.templates

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import app.compose.args.GroupArguments
import com.syvario.uc.service.search.RosterSearchItem

@SuppressLint("ParcelCreator")
data class BririNixArguments(
	val templateContext: ContextKind,
	val groupArguments: List<GroupArguments>?,
	val patientContext: RosterSearchItem?
) : Parcelable {

	/** The groups of a group event; null selects the template search. */
	val groups: List<GroupArguments>? get() = groupArguments

	/** The patient the chosen template is sent about, if any. */
	fun getDestination(): RosterSearchItem? = patientContext

	override fun describeContents(): Int = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		with(dest) {
			writeString(templateContext.name)
			// A leading int of 1 or 0 marks whether a list follows, so a null list comes back as
			// null rather than as an empty list.
			if (groupArguments != null) {
				writeInt(1)
				writeInt(groupArguments.size)
				for (item in groupArguments) {
					item.writeToParcel(this, 0)
				}
			} else {
				writeInt(0)
			}
			writeParcelable(patientContext, flags)
		}
	}

	class ArgumentsCreator : Parcelable.Creator<BririNixArguments> {

		override fun createFromParcel(source: Parcel): BririNixArguments {
			// Restores the enum from the name written first; valueOf throws if the name matches no
			// constant, and the !! throws if no string was read.
			val templateContext = ContextKind.valueOf(source.readString()!!)
			val groupArguments: ArrayList<GroupArguments>? = if (source.readInt() != 0) {
				val size = source.readInt()
				val argumentsList = ArrayList<GroupArguments>(size)
				for (i in 0 until size) {
					argumentsList.add(GroupArguments.CREATOR.createFromParcel(source))
				}
				argumentsList
			} else {
				null
			}
			// Uses this class's class loader so that the roster item's Parcelable class can be
			// found when it is read back.
			val patientContext: RosterSearchItem? = source.readParcelable(BririNixArguments::class.java.classLoader)
			return BririNixArguments(templateContext, groupArguments, patientContext)
		}

		override fun newArray(size: Int): Array<BririNixArguments?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<BririNixArguments> = ArgumentsCreator()
	}
}
