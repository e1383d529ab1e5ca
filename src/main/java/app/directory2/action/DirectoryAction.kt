package app.directory2.action

import android.os.Parcel
import android.os.Parcelable
import app.directory.ui.DirectoryActionFactory.DirectoryActionType
import com.syvario.uc.R

/**
 * One action button of a directory row: what it does (type), its icon, label and colours, and
 * which parts of the row it hides. Parcelled field by field, in constructor order. A null
 * buttonColor leaves the button without a colour of its own.
 */
data class DirectoryAction(
    val id: Int,
    val type: DirectoryActionType,
    val icon: Int,
    val label: String? = null,
    val labelColor: Int = R.color.white_1000,
    val chatColor: Int = R.color.white_1000,
    val buttonColor: Int? = R.color.blue_A400,
    val hideCall: Boolean = false,
    val hideLabel: Boolean = false,
    val hideChat: Boolean = false,
    val enabled: Boolean = true,
    val isMultiselectDisabled: Boolean = false,
    /** The app link the action opens, for actions that open a third-party app. */
    val appLink: AppLink? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeInt(id)
            writeString(type.name)
            writeInt(icon)
            writeString(label)
            writeInt(labelColor)
            writeInt(chatColor)
            writeValue(buttonColor)
            writeInt(if (hideCall) 1 else 0)
            writeInt(if (hideLabel) 1 else 0)
            writeInt(if (hideChat) 1 else 0)
            writeInt(if (enabled) 1 else 0)
            writeInt(if (isMultiselectDisabled) 1 else 0)
            writeParcelable(appLink, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DirectoryAction> {
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                DirectoryAction(
                    id = readInt(),
                    type = DirectoryActionType.valueOf(readString()!!),
                    icon = readInt(),
                    label = readString(),
                    labelColor = readInt(),
                    chatColor = readInt(),
                    buttonColor = readValue(Int::class.java.classLoader) as Int?,
                    hideCall = readInt() != 0,
                    hideLabel = readInt() != 0,
                    hideChat = readInt() != 0,
                    enabled = readInt() != 0,
                    isMultiselectDisabled = readInt() != 0,
                    appLink = readParcelable(AppLink::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<DirectoryAction?> = arrayOfNulls(size)
        }
    }
}
